package bytestream;

/**
 * The trailing part of a response read after its body.
 */
public interface ByteStream {
}
