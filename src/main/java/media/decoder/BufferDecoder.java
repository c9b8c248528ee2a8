/*
 * Contract for a decoder that hands out input and output buffers, with flush, release, an output
 * listener and an output start time.
 */
package media.decoder;

public interface BufferDecoder {

    Object dequeueInputBuffer();

    Object dequeueOutputBuffer();

    void flush();

    void release();

    void setOutputListener(OutputListener outputListener);

    void setOutputStartTimeUs(long timeUs);
}
