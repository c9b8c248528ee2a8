package yj

/**
 * A JSON text sink: numbers, single characters, raw text and quoted strings.
 */
interface c0_2 {
    fun writeLong(value: Long)

    /** Writes one character. */
    fun a(value: Char)

    /** Writes text as it is. */
    fun c(value: String)

    /** Writes text as a quoted JSON string. */
    fun b(value: String)
}
