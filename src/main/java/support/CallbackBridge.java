package support;

import android.util.Log;

import app.ads.EmojiMetadata;

/**
 * Gets the result of an emoji font load. log writes an ad SDK message at an android.util.Log
 * priority.
 */
public abstract class CallbackBridge {
    public abstract void onLoaded(EmojiMetadata metadata);

    public abstract void onFailed(Throwable error);

    public static void log(Object listener, String message, int priority) {
        Log.println(priority, "CAS.AI", message);
    }
}
