package encoding.protobuf;

/**
 * How an int field is written. DEFAULT is a plain varint.
 */
public enum IntEncoding {
  DEFAULT
}
