/*
 * Adapts the platform's rendered-frame callback to the player's listener type.
 */
package mediacodec;

import android.media.MediaCodec;

import exovideo.FrameRenderListener;

/**
 * Passes a codec's rendered-frame callback on to the player's listener, naming the adapter.
 */
public final class FrameRenderedBridge implements MediaCodec.OnFrameRenderedListener {
    private final CodecAdapter adapter;
    private final FrameRenderListener listener;
    private final int kind;

    public FrameRenderedBridge(CodecAdapter adapter, FrameRenderListener listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        // The platform codec argument is dropped, and the adapter given at construction is passed
        // in its place, so the listener sees the player's adapter rather than the MediaCodec.
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
