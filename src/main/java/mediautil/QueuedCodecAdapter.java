package mediautil;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

import mediacodec.BufferEnqueuer;
import mediacodec.CodecCallback;

/**
 * A codec whose callbacks arrive on one thread and whose input is queued on another.
 */
public class QueuedCodecAdapter {
    public final MediaCodec codec;
    public final CodecCallback callback;
    public final BufferEnqueuer enqueuer;
    private int state;

    public QueuedCodecAdapter(MediaCodec codec, HandlerThread callbackThread, HandlerThread queueingThread) {
        this.codec = codec;
        this.callback = new CodecCallback(callbackThread);
        this.enqueuer = new BufferEnqueuer(codec, queueingThread);
    }

    /** Has the codec call back on its thread, configures it and starts it. */
    public static void initialize(QueuedCodecAdapter adapter, MediaFormat format, Surface surface, MediaCrypto crypto) {
        adapter.callback.initialize(adapter.codec);
        adapter.codec.configure(format, surface, crypto, 0);
        adapter.state = 1;
        adapter.enqueuer.start();
        adapter.codec.start();
    }

    /** Stops the threads and releases the codec. */
    public void release() {
        try {
            if (state == 1) {
                enqueuer.shutdown();
                callback.shutdown();
            }
            state = 2;
        } finally {
            codec.release();
        }
    }
}
