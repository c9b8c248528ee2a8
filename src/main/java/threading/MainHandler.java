/*
 * Creates one Handler on the main looper the first time get is called, and returns that same
 * instance on every later call.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * One shared handler on the main thread.
 */
public final class MainHandler {

    private static Handler handler;

    private MainHandler() {
    }

    public static synchronized Handler get() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
