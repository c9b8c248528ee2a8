package nc;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

/**
 * A value encoder written as its short-named method: a(obj, context) is the encode method.
 */
public interface ValueEncoderFunction extends Encoder, ValueEncoder {

    @Override
    default void encode(Object obj, ValueEncoderContext context) throws IOException {
        a(obj, context);
    }
}
