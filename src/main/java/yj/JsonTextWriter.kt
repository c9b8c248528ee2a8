package yj

/**
 * A JSON text sink: numbers, single characters, raw text and quoted strings.
 */
interface JsonTextWriter {
    fun writeLong(value: Long)

    /** Writes one character. */
    fun writeChar(value: Char)

    /** Writes text as it is. */
    fun write(value: String)

    /** Writes text as a quoted JSON string. */
    fun writeQuoted(value: String)
}
