package mediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;

/**
 * Receives a codec's callbacks on its own thread and keeps the indexes of the free input and the
 * ready output buffers.
 */
public class CodecCallback extends MediaCodec.Callback {
    public final HandlerThread thread;
    public final ArrayDeque<Integer> availableInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<Integer> availableOutputBuffers = new ArrayDeque<>();
    public MediaFormat outputFormat;
    public MediaCodec.CodecException error;

    public CodecCallback(HandlerThread thread) {
        this.thread = thread;
    }

    /** Starts the thread and has the codec call back on it. */
    public void initialize(MediaCodec codec) {
        thread.start();
        codec.setCallback(this, new Handler(thread.getLooper()));
    }

    @Override
    public synchronized void onInputBufferAvailable(MediaCodec codec, int index) {
        availableInputBuffers.add(index);
    }

    @Override
    public synchronized void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        availableOutputBuffers.add(index);
    }

    @Override
    public synchronized void onError(MediaCodec codec, MediaCodec.CodecException e) {
        error = e;
    }

    @Override
    public synchronized void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        outputFormat = format;
    }

    public void shutdown() {
        thread.quit();
    }
}
