/*
 * Serialises objects into protocol buffer wire format on an output stream. Every field descriptor
 * must carry a ProtobufConfig; its tag is shifted left three bits and or'ed with a wire type: 0
 * for varint, 1 for fixed 64-bit, 2 for length-delimited and 5 for fixed 32-bit. encodeValue picks
 * how to write a value from its run-time type. Other objects go to a registered object encoder,
 * then a value encoder, then the enum rules, and finally the fallback encoder. Nested messages are
 * encoded twice: first into a counting stream to learn their length, then into the real output
 * after the length prefix.
 */
package encoding.protobuf;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;

import pc.DefaultObjectEncoder;

import util.Maps;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufDataEncoder implements ObjectEncoderContext {
  public static final Charset UTF8 = Charset.forName("UTF-8");
  /**
   * Tags 1 and 2 give the key and value fields of each map entry, which is written as a nested
   * message.
   */
  public static final FieldDescriptor KEY_DESCRIPTOR =
      new FieldDescriptor("key", Maps.readOnly(Maps.hashMapOf(Protobuf.class, new ProtobufConfig(1))));
  public static final FieldDescriptor VALUE_DESCRIPTOR =
      new FieldDescriptor("value", Maps.readOnly(Maps.hashMapOf(Protobuf.class, new ProtobufConfig(2))));
  /**
   * Encoder handed every Map.Entry by encodeNested.
   */
  public static final DefaultObjectEncoder MAP_ENTRY_ENCODER = new DefaultObjectEncoder(1);

  /**
   * Both tables are looked up by the value's exact getClass(), so an entry registered for a parent
   * class does not match a subclass.
   */
  public final HashMap objectEncoders;

  public final HashMap valueEncoders;
  public final ObjectEncoder fallbackEncoder;
  /**
   * One context is reused for every value-encoder call; encodeValue resets its fields before each
   * use.
   */
  public final ValueContext valueContext = new ValueContext(this);
  /**
   * Not final: encodeNested swaps in a counting stream for the measuring pass and restores this
   * stream afterwards.
   */
  public OutputStream output;

  public ProtobufDataEncoder(
      ByteArrayOutputStream output,
      HashMap objectEncoders,
      HashMap valueEncoders,
      ObjectEncoder fallbackEncoder) {
    this.output = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  /**
   * Throws EncodingException when the descriptor has no Protobuf property, for example a
   * descriptor built without a ProtobufConfig.
   */
  public static int getTag(FieldDescriptor field) {
    Protobuf protobuf = (Protobuf) (Object) field.properties.get(Protobuf.class);
      if (protobuf == null) {
        throw new EncodingException("Field has no @Protobuf config");
      }

      return ((ProtobufConfig) protobuf).tag;
  }

  /**
   * Writes a wire-type-0 field as key varint then value varint. Example: tag 3 and value 150 give
   * key byte 0x18, then 0x96 0x01. A negative int takes five bytes, because writeVarint32 shifts
   * without sign.
   */
  public final void writeVarintField(FieldDescriptor field, int val, boolean skipDefault)
      throws IOException {
    if (skipDefault && val == 0) {
      return;
    }

       Protobuf protobuf = (Protobuf) (Object) field.properties.get(Protobuf.class);
       if (protobuf == null) {
         throw new EncodingException("Field has no @Protobuf config");
       }

       int tag = ((ProtobufConfig) protobuf).tag;
    writeVarint32(tag << 3);
    writeVarint32(val);
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException {
    encodeValue(field, obj, /*skipDefault=*/ true);
    return this;
  }

  /**
   * Longs are written as 64-bit varints after a wire-type-0 key, and zero is skipped whatever the
   * caller wants.
   */
  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
    if (value == 0) {
      return this; // skip defaults
    }

    Protobuf protobuf = (Protobuf) (Object)field.properties.get(Protobuf.class);
         if (protobuf == null) {
           throw new EncodingException("Field has no @Protobuf config");
         }

         int tag = ((ProtobufConfig) protobuf).tag;
    writeVarint32(tag << 3);
    writeVarint64(value);

    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    writeVarintField(field, value, /*skipDefault=*/ true);
    return this;
  }

  /**
   * Null writes nothing even when skipDefault is false; for other values, skipDefault drops zero,
   * empty and false values.
   */
  @SuppressWarnings("unchecked")
  public final void encodeValue(FieldDescriptor field, Object obj, boolean skipDefault)
      throws IOException {
    if (obj == null) {
      return;
    }

    if (obj instanceof CharSequence) {
      CharSequence str = (CharSequence) obj;
      if (skipDefault && str.length() == 0) {
        return;
      }
      writeVarint32(getTag(field) << 3 | 2);
      // UTF-8 byte length may be longer than UTF-16 String#length, therefore we're writing to the
      // intermediate byte array first.
      byte[] bytes = str.toString().getBytes(UTF8);
      // Example: for "é", length() is 1 but the prefix written here is 2.
      writeVarint32(bytes.length);
      output.write(bytes);
    } else if (obj instanceof Collection) {
      // Each element is written under the same tag with skipDefault false, so zeros and empty
      // strings inside a collection are still emitted.
      for (Object element : (Collection) obj) {
        encodeValue(field, element, /*skipDefault=*/ false);
      }
    } else if (obj instanceof Map) {
      // Each entry becomes its own length-delimited nested message under the map's tag, never
      // skipped when empty.
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
        encodeNested(MAP_ENTRY_ENCODER,field, entry, false);
      }
    } else if (obj instanceof Double) {
      double val = (Double) obj;
      if (skipDefault && val == 0.0) {
        return;
      }
      // Wire type 1 carries the double as eight little-endian bytes.
      writeVarint32(getTag(field) << 3 | 1);
      output.write(
          ByteBuffer.allocate(Long.SIZE / Byte.SIZE)
              .order(ByteOrder.LITTLE_ENDIAN)
              .putDouble(val)
              .array());
    } else if (obj instanceof Float) {
      float val = (Float) obj;
      // Since -0.0f == 0.0 is true, negative zero is skipped as well.
      if (skipDefault && val == 0.0) {
        return;
      }
      // Wire type 5 carries the float as four little-endian bytes.
      writeVarint32(getTag(field) << 3 | 5);
      output.write(
          ByteBuffer.allocate(Integer.SIZE / Byte.SIZE)
              .order(ByteOrder.LITTLE_ENDIAN)
              .putFloat(val)
              .array());
    } else if (obj instanceof Number) {
      // Other Number types are widened with longValue, so a negative Integer is sign-extended and
      // takes ten varint bytes.
      long val = ((Number) obj).longValue();
      if (skipDefault && val == 0) {
        return;
      }
      Protobuf protobuf = (Protobuf) (Object)field.properties.get(Protobuf.class);
               if (protobuf == null) {
                 throw new EncodingException("Field has no @Protobuf config");
               }

               int tag = ((ProtobufConfig) protobuf).tag;
      writeVarint32(tag << 3);
      writeVarint64(val);
    } else if (obj instanceof Boolean) {
      boolean val = (Boolean) obj;
      // true becomes 1 and false becomes 0; false is dropped only when skipDefault is set.
      writeVarintField(field, val ? 1 : 0, skipDefault);
    } else if (obj instanceof byte[]) {
      byte[] bytes = (byte[]) obj;
      if (skipDefault && bytes.length == 0) {
        return;
      }
      writeVarint32(getTag(field) << 3 | 2);
      writeVarint32(bytes.length);
      output.write(bytes);
    } else {
      // The enum checks come after both registries, so a registered encoder for an enum class
      // takes precedence over the number or ordinal.
      ObjectEncoder objectEncoder =
          (ObjectEncoder) objectEncoders.get(obj.getClass());
      if (objectEncoder != null) {
        encodeNested(objectEncoder,field,obj, skipDefault);
        return;
      }
      ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(obj.getClass());
      if (valueEncoder != null) {
        ValueContext valueContext = this.valueContext;
        // Clearing valueSet lets the value encoder add exactly one value, written under this field
        // with the caller's skipDefault.
        valueContext.valueSet = false;
        valueContext.fieldDescriptor = field;
        valueContext.skipDefault = skipDefault;
        valueEncoder.encode(obj, valueContext);
        return;
      }
      if (obj instanceof ProtobufEnum) {
        // skipDefault is forced to true here, so a number of 0 writes nothing, even as a
        // collection element.
        writeVarintField(field, ((ProtobufEnum) obj).getNumber(), /*skipDefault=*/ true);
        return;
      }
      if (obj instanceof Enum) {
        // The ordinal is its position in declaration order, e.g. the third constant is written as
        // 2.
        writeVarintField(field, ((Enum) obj).ordinal(), /*skipDefault=*/ true);
        return;
      }
      encodeNested(fallbackEncoder,field, obj, skipDefault);
    }
  }

  /**
   * Runs the encoder twice on the same object, so any side effects of encoding also happen twice.
   */
  public final void encodeNested(ObjectEncoder encoder,FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {

    // Encode the nested object into a counting stream to determine its length before writing it
    // to the output.
    long prevSize;

    try (CountingStream bufferedStream = new CountingStream()) {
      // Counts bytes only; the measuring pass keeps none of the encoded data.
      bufferedStream.count = 0L;

      OutputStream prevOutput = this.output;
      this.output = bufferedStream;
      // The finally block restores the real stream even if the encoder throws, so later writes do
      // not land in the discarded counter.
      try {
        encoder.encode(obj, this);
      } finally {
        this.output = prevOutput;
      }

      // After the first pass, count holds the nested message's byte length, which becomes the
      // length prefix.
      prevSize = bufferedStream.count;
    }

    // If skipping default values, and the nested object is empty, there's nothing to do, exit.
    if (skipDefault && prevSize == 0) {
      return;
    }
    writeVarint32(getTag(field) << 3 | 2);
    writeVarint64(prevSize);
    // The second pass must produce the same bytes as the first, or the length prefix written above
    // will not match.
    encoder.encode(obj, this);
  }

  /** Writes a 32 bit integer in base 128 { VLQ/Varint } format. Max 5 vbytes long. */
  public final void writeVarint32(int value) throws IOException {
    // Emits the low seven bits with the continuation bit 0x80 while more bits remain. Example: 300
    // gives 0xAC then 0x02. The unsigned shift makes negative values take five bytes.
    while ((value & 0xFFFFFF80) != 0) {
      output.write((value & 0x7F) | 0x80);
      value >>>= 7;
    }
    output.write(value & 0x7F);
  }

  /** Writes a 64 bit integer in base 128 { VLQ/Varint } format. Max 10 vbytes long. */
  public final void writeVarint64(long value) throws IOException {
    // Same scheme over 64 bits; a negative long always takes ten bytes.
    while ((value & ~0x7FL) != 0) {
      output.write((((int) value) & 0x7F) | 0x80);
      value >>>= 7;
    }
    output.write(((int) value) & 0x7F);
  }
}
