package exo.media;

/**
 * Receives the result of a task that succeeded.
 */
public interface SuccessReceiver {
}
