package text;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Every from in the text replaced by to, e.g. replaceChar(',', "1,5", '.') gives "1.5". */
    public static String replaceChar(char from, String text, char to) {
        return text.replace(from, to);
    }
}
