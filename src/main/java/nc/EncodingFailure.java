package nc;

/**
 * The encoding failure under its short name; the same as encoders.EncodingException.
 */
public final class b_2 extends encoders.EncodingException {

    public b_2(String message) {
        super(message);
    }

    public b_2(String message, Exception cause) {
        super(message, cause);
    }
}
