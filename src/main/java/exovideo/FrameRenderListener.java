package exovideo;

import mediacodec.CodecAdapter;

/**
 * Told when a codec has rendered a frame to its surface.
 */
public interface FrameRenderListener {

    void onFrameRendered(CodecAdapter adapter, long presentationTimeUs, long nanoTime);
}
