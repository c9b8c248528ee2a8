package fonts;

/**
 * A font that matched a request.
 */
public class FontMatch {
}
