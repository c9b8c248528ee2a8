/*
 * Executor whose mode picks where a task runs: mode 0 (DIRECT) runs it on the calling thread, mode
 * 1 on a new thread, and mode 2 posts it to the handler from MainHandler.get().
 */
package analytics.bridge;

import threading.MainHandler;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor DIRECT = new DirectExecutor(0);

    public final int mode;

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                new Thread(runnable).start();
                return;
            case 2:
                MainHandler.get().post(runnable);
                return;
            // Any unknown mode falls back to running the task synchronously, the same as mode 0.
            default:
                runnable.run();
                return;
        }
    }
}
