package nc;

import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * An object encoder written as its short-named method: a(obj, context) is the encode method.
 */
public interface ObjectEncoderFunction extends Encoder, ObjectEncoder {

    @Override
    default void encode(Object obj, ObjectEncoderContext context) throws IOException {
        a(obj, context);
    }
}
