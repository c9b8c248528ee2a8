/*
 * Each execute posts the command to the handler's queue, so commands run later on that handler's
 * looper thread in the order they were posted.
 */
package concurrent;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs callbacks on a handler's thread.
 */
public class CallbackExecutor implements Executor {
    private final Handler handler;

    public CallbackExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
