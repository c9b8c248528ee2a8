package encoders;

import java.io.IOException;

/**
 * Receives the single value of a value encoder. The short-named methods of
 * nc.ValueEncoderContextBase lead to the add methods.
 */
public interface ValueEncoderContext extends nc.ValueEncoderContextBase {
  ValueEncoderContext add(String value) throws IOException;

  ValueEncoderContext add(boolean value) throws IOException;

  @Override
  default nc.ValueEncoderContextBase a(String value) throws IOException {
    return add(value);
  }

  @Override
  default nc.ValueEncoderContextBase e(boolean value) throws IOException {
    return add(value);
  }
}
