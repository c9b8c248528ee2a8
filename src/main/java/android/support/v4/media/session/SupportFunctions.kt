package android.support.v4.media.session

import functions.TwoArgFunction
import scopes.ScopedTask
import timing.TimeSpan
import timing.TimeUnitKind

/**
 * Helpers for durations and for starting a coroutine block in place.
 */
object SupportFunctions {

    /**
     * value counted in unit, as a duration in the nanoseconds that [TimeSpan] holds; a value too
     * large for that saturates at an infinite span of its sign.
     */
    @JvmStatic
    fun toSpan(value: Long, unit: TimeUnitKind): Long {
        val nanos = unit.timeUnit.toNanos(value)
        return when (nanos) {
            Long.MAX_VALUE -> TimeSpan.INFINITE
            Long.MIN_VALUE -> TimeSpan.NEGATIVE_INFINITE
            else -> nanos
        }
    }

    /**
     * Runs a block that is not a compiled continuation: it is called with the receiver and the
     * completion directly, and its result (or the suspend marker) is handed back.
     */
    @JvmStatic
    fun startWrapped(block: TwoArgFunction, receiver: ScopedTask, coroutine: ScopedTask): Any? {
        return block.invoke(receiver, coroutine)
    }
}
