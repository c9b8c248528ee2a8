package util;

import android.util.Log;

import validation.Checks;

/**
 * Warnings and argument checks of the media code.
 */
public final class Diagnostics {

    private Diagnostics() {}

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /** Throws IllegalArgumentException with message when condition is false. */
    public static void checkArgument(String message, boolean condition) {
        Checks.checkArgument(message, condition);
    }
}
