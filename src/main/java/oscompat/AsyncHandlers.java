package oscompat;

import android.os.Handler;
import android.os.Looper;

/**
 * API 28 and later: a Handler whose messages are asynchronous.
 */
public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
