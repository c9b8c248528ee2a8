package media.decoder;

/**
 * Listener for decoder output buffers.
 */
public interface OutputListener {

    /**
     * Receives a decoded output buffer once it is ready for use.
     */
    void onBufferReady(DecoderOutputBuffer outputBuffer);
}
