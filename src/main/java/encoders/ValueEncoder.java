package encoders;

import java.io.IOException;

/**
 * Writes an object as one single value into a ValueEncoderContext.
 */
public interface ValueEncoder {
  void encode(Object obj, ValueEncoderContext context) throws IOException;
}
