package flowfn

/**
 * Decides whether a flow goes on with a value.
 */
fun interface WhilePredicate {
    suspend fun test(value: Any?): Boolean
}
