package bridge;

import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

import coroutines.DeferredResult;
import futures.FutureCompleter;

/**
 * Completion handler (kind 1) that hands a deferred's outcome to a future's completer: its value,
 * its cancellation, or its error.
 */
public final class CompleterBridge implements Consumer<Throwable> {
    public final int kind;
    public final FutureCompleter completer;
    public final DeferredResult deferred;

    public CompleterBridge(int kind, FutureCompleter completer, DeferredResult deferred) {
        this.kind = kind;
        this.completer = completer;
        this.deferred = deferred;
    }

    @Override
    public void accept(Throwable cause) {
        if (cause == null) {
            completer.set(deferred.getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
    }
}
