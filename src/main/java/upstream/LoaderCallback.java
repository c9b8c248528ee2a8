/*
 * Reports each way a load can end; onLoadError is the only callback that returns something.
 */
package upstream;

import java.io.IOException;

import loaderror.LoadErrorAction;

/**
 * Told how a load ended.
 */
public interface LoaderCallback {
    void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    /**
     * The returned LoadErrorAction, for example Loader.DONT_RETRY, is the implementer's answer to
     * the failure.
     */
    LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);

    /**
     * The default does nothing, so implementers override it only when needed.
     */
    default void onUpstreamDiscarded(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
    }

    /**
     * A load started; retryCount is 0 for the first attempt.
     */
    default void onLoadStarted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
    }
}
