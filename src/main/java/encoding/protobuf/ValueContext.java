/*
 * Lets a ValueEncoder write one value under the field chosen by ProtobufDataEncoder.encodeValue.
 * That method sets fieldDescriptor and skipDefault and clears valueSet before each call. A second
 * add on the same call throws EncodingException.
 */
package encoding.protobuf;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueEncoderContext;

import java.io.IOException;

/** Context for encoding primitive values */
public final class ValueContext implements ValueEncoderContext {
  public final ProtobufDataEncoder encoder;
  public boolean valueSet = false;
  public boolean skipDefault = false;
  public FieldDescriptor fieldDescriptor;

  public ValueContext(ProtobufDataEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public final ValueEncoderContext add(String value) throws IOException {
    if (valueSet) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    valueSet = true;
    // The string goes back through encodeValue, so it is written length-delimited and an empty one
    // is dropped when skipDefault is set.
    encoder.encodeValue(fieldDescriptor, value, skipDefault);
    return this;
  }

  @Override
  public final ValueEncoderContext add(boolean value) throws IOException {
    if (valueSet) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    valueSet = true;
    encoder.writeVarintField(fieldDescriptor, value ? 1 : 0, skipDefault);
    return this;
  }
}
