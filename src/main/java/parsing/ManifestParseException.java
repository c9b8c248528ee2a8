package parsing;

import java.io.IOException;

/**
 * Thrown when a manifest or a value in it cannot be parsed.
 */
public class ManifestParseException extends IOException {
    public ManifestParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
