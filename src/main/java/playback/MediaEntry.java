package playback;

/**
 * The media item a timeline window plays.
 */
public class MediaEntry {
}
