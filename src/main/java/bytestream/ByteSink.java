package bytestream;

import java.io.Closeable;
import java.io.Flushable;

/**
 * A stream of bytes to write to.
 */
public interface ByteSink extends Closeable, Flushable {
}
