package media.decoder;

import rendering.OutputHandler;

/**
 * Buffer-based decoder whose dequeue methods return untyped objects that callers must cast.
 */
public interface BufferDecoder {

    Object dequeueInputBuffer();

    Object dequeueOutputBuffer();

    void flush();

    void release();

    void setOutputListener(OutputHandler outputListener);

    void setOutputStartTimeUs(long timeUs);
}
