package media.decoder;

/**
 * Thrown when a buffer cannot hold the data written to it.
 */
public final class BufferCapacityException extends IllegalStateException {

    public BufferCapacityException(String message) {
        super(message);
    }
}
