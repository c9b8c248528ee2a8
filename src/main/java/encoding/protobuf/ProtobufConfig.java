/*
 * Implements the Protobuf annotation interface at run time, so a field descriptor can carry a tag
 * number. Equality, hash and text form combine the tag with the default int encoding.
 */
package encoding.protobuf;

public final class ProtobufConfig implements Protobuf {
  public final int tag;

  public ProtobufConfig(int tag) {
    this.tag = tag;
  }

  @Override
  public final Class annotationType() {
    return Protobuf.class;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Protobuf)) {
      return false;
    }
    // The int-encoding term compares the default with itself, so only the tags decide equality.
    return this.tag == ((ProtobufConfig) o).tag && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT);
  }

  @Override
  public final int hashCode() {
    return (0xde0d66 ^ tag) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
  }

  @Override
  public final String toString() {
    return "@com.google.firebase.encoders.proto.Protobuf(" + "tag=" + tag + "intEncoding=" + IntEncoding.DEFAULT + ')';
  }
}
