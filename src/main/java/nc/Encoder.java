package nc;

import java.io.IOException;

/**
 * Encoder base: writes obj into the given context (an e_2 for objects, a g_2 for values).
 */
public interface a_2 {
    void a(Object obj, Object context) throws IOException;
}
