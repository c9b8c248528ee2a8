package upstream;

import loaderror.LoadErrorAction;

/**
 * Runs loads; DONT_RETRY ends a failed load.
 */
public final class Loader {
    public static final LoadErrorAction DONT_RETRY = new LoadErrorAction(false, 0);

    private Loader() {
    }
}
