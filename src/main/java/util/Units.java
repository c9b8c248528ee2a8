package util;

/**
 * Time unit conversions that keep the unset and end-of-source markers as they are.
 */
public final class Units {

    private Units() {}

    public static long msToUs(long timeMs) {
        return (timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE) ? timeMs : timeMs * 1000;
    }
}
