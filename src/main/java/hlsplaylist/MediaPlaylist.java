package hlsplaylist;

/**
 * An HLS media playlist: the segments of one rendition.
 */
public class MediaPlaylist {
}
