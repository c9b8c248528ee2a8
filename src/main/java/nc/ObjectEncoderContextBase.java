package nc;

import java.io.IOException;

/**
 * Object encoder context under its short name: b adds an object field, c a long and d an int.
 */
public interface e_2 {
    e_2 b(c_2 field, Object obj) throws IOException;

    e_2 c(c_2 field, long value) throws IOException;

    e_2 d(c_2 field, int value) throws IOException;
}
