package encoders;

import java.io.IOException;

/**
 * Receives the single value of a value encoder. The short names of nc.g_2 lead to the add
 * methods.
 */
public interface ValueEncoderContext extends nc.g_2 {
  ValueEncoderContext add(String value) throws IOException;

  ValueEncoderContext add(boolean value) throws IOException;

  @Override
  default nc.g_2 a(String value) throws IOException {
    return add(value);
  }

  @Override
  default nc.g_2 e(boolean value) throws IOException {
    return add(value);
  }
}
