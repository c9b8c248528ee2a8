package encoders;

import java.io.IOException;

/**
 * Receives the fields of an object being encoded. The short-named methods of
 * nc.ObjectEncoderContextBase lead to the add methods, so encoders written against either name work
 * with every context.
 */
public interface ObjectEncoderContext extends nc.ObjectEncoderContextBase {
  ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

  @Override
  default nc.ObjectEncoderContextBase b(nc.FieldDescriptorBase field, Object obj) throws IOException {
    return add((FieldDescriptor) field, obj);
  }

  @Override
  default nc.ObjectEncoderContextBase c(nc.FieldDescriptorBase field, long value) throws IOException {
    return add((FieldDescriptor) field, value);
  }

  @Override
  default nc.ObjectEncoderContextBase d(nc.FieldDescriptorBase field, int value) throws IOException {
    return add((FieldDescriptor) field, value);
  }
}
