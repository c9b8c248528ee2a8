package adcallback;

/**
 * A banner's listener: told when an ad loaded or failed. Both do nothing unless overridden.
 */
public interface AdCallback {
    default void onAdLoaded() {
    }

    default void onAdFailed(String error) {
    }
}
