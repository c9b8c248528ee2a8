package nc;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

/**
 * Value encoder under its short name: a(obj, context) is the encode method.
 */
public interface f_2 extends a_2, ValueEncoder {

    @Override
    default void encode(Object obj, ValueEncoderContext context) throws IOException {
        a(obj, context);
    }
}
