package scopes

/**
 * A coroutine that runs a block in its own scope.
 */
interface ScopedTask {
    /** Moves to the completed state with result; the state reached is returned. */
    fun tryComplete(result: Any?): Any?

    /** Called once a block started in place completed without suspending. */
    fun onUndispatchedCompletion()
}
