package loaderror;

/**
 * What to do after a failed load: retry after retryDelayMs, or not.
 */
public final class LoadErrorAction {
    public final boolean retry;
    public final long retryDelayMs;

    public LoadErrorAction(boolean retry, long retryDelayMs) {
        this.retry = retry;
        this.retryDelayMs = retryDelayMs;
    }

    /**
     * Type 0 retries, 1 retries with the error count reset, 2 ends the load and 3 ends it as
     * fatal.
     */
    public LoadErrorAction(int type, long retryDelayMs, boolean resetErrorCount) {
        this(type == 0 || type == 1, retryDelayMs);
    }

    public boolean isRetry() {
        return retry;
    }
}
