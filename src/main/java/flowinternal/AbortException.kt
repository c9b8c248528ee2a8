package flowinternal

import java.util.concurrent.CancellationException

/**
 * Thrown by a collector to stop the upstream flow early. [owner] is the collector that threw it, so
 * only that collector's operator swallows it.
 */
class AbortException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {

    override fun fillInStackTrace(): Throwable {
        stackTrace = arrayOfNulls(0)
        return this
    }
}
