package loader;

import java.io.IOException;

/**
 * Wraps an unexpected error thrown while a load ran; such a load is not retried.
 */
public final class UnexpectedLoaderException extends IOException {
    public UnexpectedLoaderException(Throwable cause) {
        super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
    }
}
