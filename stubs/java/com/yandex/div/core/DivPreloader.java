// Stand-in for the Yandex DivKit preloader (com.yandex.div.core.DivPreloader): its finish callback.
// Not the SDK; only what this app calls.
package com.yandex.div.core;

public final class DivPreloader {

    /** Told when a preload has finished. */
    public interface Callback {
        void finish(boolean completed);
    }

    /** The default callback's action on finish: nothing to do here. */
    public static void a(boolean completed) {
    }
}
