package adstate;

/**
 * Told when a full-screen ad shows (onPause: what plays behind it pauses) and when it closes.
 */
public interface AdStateListener {
    void onPause();

    void onAdClosed();
}
