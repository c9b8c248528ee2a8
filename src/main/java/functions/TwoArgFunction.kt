package functions

/**
 * A function of two arguments.
 */
fun interface TwoArgFunction {
    fun invoke(first: Any?, second: Any?): Any?
}
