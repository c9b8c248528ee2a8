package ads;

/**
 * Told when an ad starts playing over the content and when it is closed.
 */
public interface AdPlaybackListener {
    void onAdStarted();

    void onAdClosed();
}
