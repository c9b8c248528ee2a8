package validation

/**
 * Argument checks.
 */
object Checks {
    /** Throws IllegalArgumentException with message when condition is false. */
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }

    /** Throws IllegalArgumentException when condition is false. */
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }

    /** Throws IllegalStateException when condition is false. */
    @JvmStatic
    fun checkState(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }

    /** Returns index when 0 <= index < size, else throws IndexOutOfBoundsException. */
    @JvmStatic
    fun checkIndex(index: Int, size: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException()
        return index
    }
}
