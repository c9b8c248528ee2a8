package bytes

/** A buffer of bytes; one type with [buffer.Buffer2]. */
typealias Buffer2 = buffer.Buffer2
