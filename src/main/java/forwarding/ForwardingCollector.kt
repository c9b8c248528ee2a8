package forwarding

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands every value on to the downstream collector; mode tells which flow it was made for.
 */
class ForwardingCollector(@JvmField val downstream: FlowCollector<Any?>, @JvmField val mode: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
