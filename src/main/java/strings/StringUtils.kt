package strings

/**
 * String helpers.
 */
object StringUtils {

    /** The first character, or null for an empty string. */
    @JvmStatic
    fun charOrNull(value: String): Char? = if (value.isEmpty()) null else value[0]
}
