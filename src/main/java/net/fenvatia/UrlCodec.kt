/*
 * Percent-encodes and percent-decodes URL text. Both public entry points first scan for the first
 * character that needs work and return a plain substring if there is none. Otherwise they copy the
 * untouched prefix into a ByteQueue, finish in a slower loop that writes bytes, and read the
 * result back as UTF-8. The encoder's flags set whether existing escapes are kept, whether '+'
 * means space and whether non-ASCII is copied through. isPercentEscapeAt decides which '%' counts
 * as an existing escape.
 */
package net.fenvatia

import buffer.ByteQueue
import hex.HexUtils

/**
 * Percent-encoding and percent-decoding of URL components.
 */
internal object UrlCodec {
    /**
     * Uppercase digits, indexed by a nibble value from 0 to 15.
     */
    val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    fun String.percentEncode(
        start: Int = 0,
        end: Int = length,
        charsToEncode: String,
        alreadyEncoded: Boolean = false,
        strict: Boolean = false,
        plusIsSpace: Boolean = false,
        unicodeAllowed: Boolean = false
    ): String {
        var codePoint: Int
        var i = start
        while (i < end) {
            codePoint = this.codePointAt(i)
            // Keep this test in step with the one in the ByteQueue overload, because anything it
            // lets through is copied verbatim.
            if (!(codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && !unicodeAllowed) ||
                        charsToEncode.indexOf(codePoint.toChar()) != -1 ||
                        codePoint == '%'.code && (!alreadyEncoded || strict && !isPercentEscapeAt(i, end)) ||
                        codePoint == '+'.code && plusIsSpace)
            ) {
                i += Character.charCount(codePoint)
                continue
            }
            // Only reached at the first character that needs work; the characters from start up to
            // i are copied unchanged.
            val out = ByteQueue()
            out.writeUtf8Range(start, i, this)
            out.percentEncode(
                input = this,
                pos = i,
                limit = end,
                alreadyEncoded = alreadyEncoded,
                strict = strict,
                plusIsSpace = plusIsSpace,
                unicodeAllowed = unicodeAllowed,
                charsToEncode = charsToEncode
            )
            return out.readUtf8()
        }
        return this.substring(start, end)
    }

    private fun ByteQueue.percentEncode(
        input: String,
        pos: Int,
        limit: Int,
        alreadyEncoded: Boolean,
        strict: Boolean,
        plusIsSpace: Boolean,
        unicodeAllowed: Boolean,
        charsToEncode: String
    ) {
        // Created on first use and then reused; each code point is written to it as UTF-8 and
        // fully drained before the next one.
        var utf8Buffer: ByteQueue? = null
        var i = pos
        while (i < limit) {
            val codePoint = input.codePointAt(i)
            if (alreadyEncoded && (codePoint == '\t'.code || codePoint == '\n'.code || codePoint == '\u000c'.code || codePoint == '\r'.code)) {
                // Whitespace is dropped from already-encoded input.
            } else if (codePoint == ' '.code && charsToEncode === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~") {
                writeUtf8("+")
            } else if (codePoint == '+'.code && plusIsSpace) {
                // A literal plus in already-encoded input is kept; otherwise it becomes %2B, so it
                // is not read back as a space later.
                writeUtf8(if (alreadyEncoded) "+" else "%2B")
            } else if (codePoint < 0x20 || codePoint == 0x7f ||
                (codePoint >= 0x80 && !unicodeAllowed) ||
                charsToEncode.indexOf(codePoint.toChar()) != -1 ||
                codePoint == '%'.code &&
                (!alreadyEncoded || strict && !input.isPercentEscapeAt(i, limit))
            ) {
                if (utf8Buffer == null) utf8Buffer = ByteQueue()
                utf8Buffer.writeUtf8CodePoint(codePoint)
                while (!utf8Buffer.exhausted()) {
                    val b = utf8Buffer.readByte()
                    writeByte('%'.code)
                    // The and 0xf masks the sign bits of a negative byte. For é the UTF-8 byte
                    // 0xC3 reads as -61, shr 4 gives -4 and masking gives 12, which is 'C', so é
                    // becomes %C3%A9.
                    writeByte(HEX_DIGITS[b.toInt() shr 4 and 0xf].code)
                    writeByte(HEX_DIGITS[b.toInt() and 0xf].code)
                }
            } else {
                writeUtf8CodePoint(codePoint)
            }
            i += Character.charCount(codePoint)
        }
    }

    /**
     * True only when both hex digits fall before limit, so a '%' in the last two positions is
     * never treated as an escape.
     */
    fun String.isPercentEscapeAt(pos: Int, limit: Int): Boolean =
        pos + 2 < limit &&
                this[pos] == '%' &&
                HexUtils.decodeHexDigit(this[pos + 1]) != -1 &&
                HexUtils.decodeHexDigit(this[pos + 2]) != -1

    fun String.percentDecode(
        pos: Int = 0,
        limit: Int = length,
        plusIsSpace: Boolean = false
    ): String {
        var codePoint: Int
        var i = pos
        while (i < limit) {
            when (this[i]) {
                '%' -> {}
                '+' -> if (plusIsSpace) {} else { i++; continue }
                else -> { i++; continue }
            }
            val out = ByteQueue()
            out.writeUtf8Range(pos, i, this)
            while (i < limit) {
                codePoint = this.codePointAt(i)
                // A '%' without two valid hex digits after it, such as %zz, falls through and is
                // copied as is.
                if (codePoint == '%'.code && i + 2 < limit) {
                    val d1 = HexUtils.decodeHexDigit(this[i + 1])
                    val d2 = HexUtils.decodeHexDigit(this[i + 2])
                    if (d1 != -1 && d2 != -1) {
                        // Decoded bytes are written raw, so %C3%A9 yields two bytes that readUtf8
                        // turns into é.
                        out.writeByte((d1 shl 4) + d2)
                        i += Character.charCount(codePoint) + 2
                        continue
                    }
                } else if (codePoint == '+'.code && plusIsSpace) {
                    out.writeByte(' '.code)
                    i += Character.charCount(codePoint)
                    continue
                }
                out.writeUtf8CodePoint(codePoint)
                i += Character.charCount(codePoint)
            }
            return out.readUtf8()
        }
        return this.substring(pos, limit)
    }

}
