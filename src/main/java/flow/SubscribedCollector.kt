package flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards a shared flow's values to a collector. The action is run once, on the first value,
 * with the collector, before that value is passed on.
 */
class SubscribedCollector(
    private val downstream: FlowCollector<Any?>,
    private val action: Function2<Any?, Any?, Any?>
) : FlowCollector<Any?> {
    private var subscribed = false

    override suspend fun emit(value: Any?) {
        if (!subscribed) {
            subscribed = true
            action.invoke(downstream, null)
        }
        downstream.emit(value)
    }
}
