package results;

/**
 * Receives the result of a request.
 */
public interface ResultCallback {
}
