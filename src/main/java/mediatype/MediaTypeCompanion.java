package mediatype;

/**
 * The shared factory side of media content types; parsing is done by MediaTypeParser.
 */
public final class MediaTypeCompanion {
}
