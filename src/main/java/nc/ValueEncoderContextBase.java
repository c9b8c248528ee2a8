package nc;

import java.io.IOException;

/**
 * Value encoder context under its short name: a adds a String, e a boolean.
 */
public interface ValueEncoderContextBase {
    ValueEncoderContextBase a(String value) throws IOException;

    ValueEncoderContextBase e(boolean value) throws IOException;
}
