package httpcore;

/**
 * Listener for the events of HTTP calls. A listener that overrides nothing ignores them all.
 */
public interface ExchangeListener {
}
