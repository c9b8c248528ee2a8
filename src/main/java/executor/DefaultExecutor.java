/*
 * One shared executor posts each task to a handler on the main looper, so tasks run later, in
 * posting order, on the UI thread.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main (UI) thread.
 */
public final class DefaultExecutor implements Executor {
    public static final DefaultExecutor INSTANCE = new DefaultExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private DefaultExecutor() {}

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
