package common;

/**
 * An error that stopped playback.
 */
public class PlaybackError extends Exception {
    public PlaybackError(String message) {
        super(message);
    }
}
