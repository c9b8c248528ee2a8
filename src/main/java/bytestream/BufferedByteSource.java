package bytestream;

import java.io.IOException;

/**
 * A byte source with an in-memory buffer, so its contents can be read as text.
 */
public interface BufferedByteSource extends ByteSource {

    /** Reads every remaining byte as UTF-8 text. */
    String readUtf8() throws IOException;
}
