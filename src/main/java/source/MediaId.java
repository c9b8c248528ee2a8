package source;

/**
 * Identifies one period of a media source, as the events of that period name it.
 */
public final class MediaId {
}
