package matching;

import fonts.FontMatch;

/**
 * Decides whether it can handle a font match.
 */
public interface Matcher {

    boolean canHandle(FontMatch match);
}
