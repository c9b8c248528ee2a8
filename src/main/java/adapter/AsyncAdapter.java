package adapter;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import audio.AudioHolder;
import mediacodec.BufferEnqueuer;
import mediacodec.CodecCallback;

/**
 * A codec run in asynchronous mode: its callbacks arrive on one thread and its input is queued on
 * another. State 0 is created, 1 configured and started, 2 released.
 */
public class AsyncAdapter {
    public final int kind;
    public MediaCodec codec;
    public CodecCallback callback;
    public BufferEnqueuer enqueuer;
    public AudioHolder loudness;
    public int state;

    public AsyncAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Has the codec call back on the callback thread, configures it, starts the queueing thread
     * and then the codec.
     */
    public static void initialize(AsyncAdapter adapter, MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        adapter.callback.initialize(adapter.codec);
        adapter.codec.configure(format, surface, crypto, flags);
        adapter.state = 1;
        adapter.enqueuer.start();
        adapter.codec.start();
    }

    /**
     * Stops the threads and releases the codec, once. The codec is unregistered from loudness
     * control first.
     */
    public void release() {
        try {
            if (state == 1) {
                enqueuer.shutdown();
                callback.shutdown();
            }
            state = 2;
        } finally {
            if (loudness != null) {
                loudness.unregister(codec);
            }
            codec.release();
        }
    }
}
