package media;

/**
 * A group of tracks that carry the same content in different formats.
 */
public class TrackSet {

    /** The number of tracks in the group. */
    public int length;
}
