package playback;

/**
 * Decoder counters that a renderer keeps while enabled. Readers lock on the object before they
 * read it, so a reader sees the last update in full.
 */
public class Counters {
}
