package listeners;

/**
 * Waits for the ad SDK to finish its initialization.
 */
public interface InitListener {
}
