package nc;

/**
 * The encoding failure the JSON and protobuf encoders throw; an encoders.EncodingException.
 */
public final class EncodingFailure extends encoders.EncodingException {

    public EncodingFailure(String message) {
        super(message);
    }

    public EncodingFailure(String message, Exception cause) {
        super(message, cause);
    }
}
