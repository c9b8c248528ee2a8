package encoders;

import java.io.IOException;

/**
 * Receives the fields of an object being encoded. The short names of nc.e_2 lead to the add
 * methods, so encoders written against either name work with every context.
 */
public interface ObjectEncoderContext extends nc.e_2 {
  ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

  @Override
  default nc.e_2 b(nc.c_2 field, Object obj) throws IOException {
    return add((FieldDescriptor) field, obj);
  }

  @Override
  default nc.e_2 c(nc.c_2 field, long value) throws IOException {
    return add((FieldDescriptor) field, value);
  }

  @Override
  default nc.e_2 d(nc.c_2 field, int value) throws IOException {
    return add((FieldDescriptor) field, value);
  }
}
