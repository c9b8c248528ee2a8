package upstream;

import androidx.media3.common.C;

import loaderror.LoadErrorAction;

/**
 * Runs loads; DONT_RETRY ends a failed load, DONT_RETRY_FATAL ends it as fatal.
 */
public final class Loader {
    public static final LoadErrorAction DONT_RETRY = new LoadErrorAction(false, 0);
    /** Ends a failed load and reports the error as fatal. */
    public static final LoadErrorAction DONT_RETRY_FATAL = new LoadErrorAction(3, C.TIME_UNSET, false);

    private Loader() {
    }
}
