package encoders;

/**
 * Thrown when a value cannot be encoded, for example a field without a tag or a type with no
 * registered encoder.
 */
public class EncodingException extends RuntimeException {

  public EncodingException(String message) {
    super(message);
  }

  public EncodingException(String message, Exception cause) {
    super(message, cause);
  }
}
