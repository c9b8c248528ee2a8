package trackselection;

/**
 * Tells whether a track's format can be played, as judged by its selector.
 */
public class FormatSupportCheck {

    public final TrackSelector selector;

    public FormatSupportCheck(TrackSelector selector) {
        this.selector = selector;
    }
}
