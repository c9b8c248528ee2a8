package nc;

import java.io.IOException;

/**
 * The short-named methods of an object encoder context: b adds an object field, c a long and d an
 * int.
 */
public interface ObjectEncoderContextBase {
    ObjectEncoderContextBase b(FieldDescriptorBase field, Object obj) throws IOException;

    ObjectEncoderContextBase c(FieldDescriptorBase field, long value) throws IOException;

    ObjectEncoderContextBase d(FieldDescriptorBase field, int value) throws IOException;
}
