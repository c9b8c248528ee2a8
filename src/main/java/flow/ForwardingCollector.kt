package flow

import flowfn.WhilePredicate
import flowinternal.AbortException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the upstream's values on to a downstream collector. With a predicate it forwards values
 * while the predicate holds and then aborts the upstream. With a function it hands each value to
 * the function together with the downstream collector, which emits what it wants.
 */
class ForwardingCollector private constructor(
    private val downstream: FlowCollector<Any?>,
    private val predicate: WhilePredicate?,
    private val transform: Function2<Any?, Any?, Any?>?
) : FlowCollector<Any?> {

    constructor(kind: Int, predicate: WhilePredicate, downstream: FlowCollector<Any?>) : this(downstream, predicate, null)

    constructor(downstream: FlowCollector<Any?>, transform: Function2<Any?, Any?, Any?>) : this(downstream, null, transform)

    override suspend fun emit(value: Any?) {
        if (predicate != null) {
            if (!predicate.test(value)) {
                throw AbortException(this)
            }
            downstream.emit(value)
        } else {
            transform!!.invoke(downstream, value)
        }
    }
}
