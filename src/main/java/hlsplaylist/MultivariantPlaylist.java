package hlsplaylist;

/**
 * An HLS multivariant playlist: the renditions a stream offers.
 */
public class MultivariantPlaylist {
}
