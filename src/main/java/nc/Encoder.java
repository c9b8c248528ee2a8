package nc;

import java.io.IOException;

/**
 * Encoder base: writes obj into the given context (an ObjectEncoderContextBase for objects, a
 * ValueEncoderContextBase for values).
 */
public interface Encoder {
    void a(Object obj, Object context) throws IOException;
}
