package exoutil;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on one looper, through which player events are posted.
 */
public class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Looper looper) {
        handler = new Handler(looper);
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
