package timing

/**
 * Durations held as a count of nanoseconds; the two extremes stand for the infinite spans and
 * arithmetic saturates at them.
 */
object TimeSpan {
    const val INFINITE: Long = Long.MAX_VALUE
    const val NEGATIVE_INFINITE: Long = Long.MIN_VALUE

    @JvmStatic
    fun plus(a: Long, b: Long): Long {
        if (a == INFINITE || a == NEGATIVE_INFINITE) {
            if (b == -a) throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
            return a
        }
        if (b == INFINITE || b == NEGATIVE_INFINITE) return b
        val sum = a + b
        // Overflow when both have the sign the sum lacks.
        return if ((a xor sum) and (b xor sum) < 0) (if (a < 0) NEGATIVE_INFINITE else INFINITE) else sum
    }

    @JvmStatic
    fun negate(span: Long): Long = when (span) {
        INFINITE -> NEGATIVE_INFINITE
        NEGATIVE_INFINITE -> INFINITE
        else -> -span
    }
}
