package futures;

/**
 * Completes a future once: with a value, an error, or as cancelled. Later calls are ignored.
 */
public class FutureCompleter {
    public boolean done;
    public boolean cancelled;
    public Object value;
    public Throwable error;

    public boolean set(Object value) {
        if (done) {
            return false;
        }
        done = true;
        this.value = value;
        return true;
    }

    public boolean setException(Throwable error) {
        if (done) {
            return false;
        }
        done = true;
        this.error = error;
        return true;
    }

    public boolean setCancelled() {
        if (done) {
            return false;
        }
        done = true;
        cancelled = true;
        return true;
    }
}
