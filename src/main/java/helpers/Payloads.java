package helpers;

/**
 * Joins an event's payload with its extra data.
 */
public final class Payloads {

    private Payloads() {
    }

    /** The payload alone when there are no extras, else both as a two-item array. */
    public static Object combine(Object payload, Object extras) {
        return extras == null ? payload : new Object[] {payload, extras};
    }
}
