package nc;

/**
 * The encoding failure under its short name; the same as encoders.EncodingException.
 */
public final class EncodingFailure extends encoders.EncodingException {

    public EncodingFailure(String message) {
        super(message);
    }

    public EncodingFailure(String message, Exception cause) {
        super(message, cause);
    }
}
