package exo.media;

/**
 * The format of a media track.
 */
public class Format {
}
