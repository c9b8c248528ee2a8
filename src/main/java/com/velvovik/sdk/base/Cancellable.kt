package com.velvovik.sdk.base

import android.os.Handler

/**
 * A task posted to a handler that can be taken back. The handler that runs it is handed over with
 * [setHandler], so [pause] can remove it again.
 */
interface Cancellable {

    /** Stops the task for good. */
    fun cancel() {
        pause()
    }

    fun pause()

    fun setHandler(handler: Handler?)

    fun isRunning(): Boolean
}
