package tasks

import futures.FutureCompleter
import futures.FutureResolver
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

/**
 * Completes a future with the outcome of a deferred value once it is known. kind only tags the
 * role.
 */
class DeferredCompleter(@JvmField val deferred: Deferred<*>, @JvmField val kind: Int) : FutureResolver {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: FutureCompleter): Any {
        deferred.invokeOnCompletion { error ->
            when (error) {
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(error)
            }
        }
        return "Deferred.asListenableFuture"
    }
}
