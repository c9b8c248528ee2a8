package text;

/**
 * String building helpers.
 */
public final class StringConcat {

    /**
     * prefix followed by the number, e.g. append(3, "JSONException ") gives "JSONException 3".
     */
    public static String append(int value, String prefix) {
        return prefix + value;
    }
}
