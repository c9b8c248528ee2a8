package bytestream;

import java.io.Closeable;

/**
 * A stream of bytes to read from.
 */
public interface ByteSource extends Closeable {
}
