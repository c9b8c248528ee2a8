package coroutines;

import java.util.function.Consumer;

/**
 * A result that arrives later. The completion handler gets null on success, else the cause.
 */
public interface DeferredResult {
    void invokeOnCompletion(Consumer<Throwable> handler);

    /** The value; only valid after a successful completion. */
    Object getCompleted();
}
