package nc;

import java.io.IOException;

/**
 * The short-named methods of a value encoder context: a adds a String, e a boolean.
 */
public interface ValueEncoderContextBase {
    ValueEncoderContextBase a(String value) throws IOException;

    ValueEncoderContextBase e(boolean value) throws IOException;
}
