package nc;

import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Object encoder under its short name: a(obj, context) is the encode method.
 */
public interface d_2 extends a_2, ObjectEncoder {

    @Override
    default void encode(Object obj, ObjectEncoderContext context) throws IOException {
        a(obj, context);
    }
}
