/*
 * Adapts an okio BufferedSource to BufferedByteSource, passing reading and closing straight
 * through to it.
 */
package bytestream;

import java.io.IOException;

import okio.BufferedSource;

/**
 * A buffered byte source over an okio source.
 */
public final class BufferedByteSourceImpl implements BufferedByteSource {
    public final BufferedSource source;

    public BufferedByteSourceImpl(BufferedSource source) {
        this.source = source;
    }

    @Override
    public String readUtf8() throws IOException {
        // Reads to the end of the source and consumes those bytes, so a later call returns only
        // what remains.
        return source.readUtf8();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
