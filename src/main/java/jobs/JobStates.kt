package jobs

/**
 * Markers of a job's completion state.
 */
object JobStates {
    /** The job finished its own work and waits for its children. */
    @JvmField
    val WAITING_CHILDREN: Any = Any()

    /** A state that carries its value in a box gives the value; any other state is itself. */
    @JvmStatic
    fun unbox(state: Any?): Any? = (state as? Box)?.state ?: state

    /** A completed value that would otherwise look like an incomplete state. */
    class Box(@JvmField val state: Any?)
}
