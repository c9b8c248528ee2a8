package nc;

import java.io.IOException;

/**
 * Value encoder context under its short name: a adds a String, e a boolean.
 */
public interface g_2 {
    g_2 a(String value) throws IOException;

    g_2 e(boolean value) throws IOException;
}
