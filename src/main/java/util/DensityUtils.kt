package util

/**
 * Pixel rounding for sizes computed from the screen density.
 */
object DensityUtils {

    /** Rounds half up: 52.5 gives 53. */
    @JvmStatic
    fun roundToInt(value: Float): Int = (value + 0.5f).toInt()
}
