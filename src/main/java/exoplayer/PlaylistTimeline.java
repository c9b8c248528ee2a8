package exoplayer;

/**
 * The timeline of a playlist of sources.
 */
public class PlaylistTimeline {
    /** Marks a period uid that belongs to no child. */
    public static final Object sentinel = new Object();
}
