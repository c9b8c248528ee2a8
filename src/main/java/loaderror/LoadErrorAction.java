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
}
