/*
 * Sends player warnings to the Android log under the given tag.
 */
package platform;

import android.util.Log;

/**
 * Player log output.
 */
public final class Logger {

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
