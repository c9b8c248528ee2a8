package util;

/**
 * Number helpers.
 */
public final class MathUtil {

    /**
     * value held within [min, max].
     */
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
