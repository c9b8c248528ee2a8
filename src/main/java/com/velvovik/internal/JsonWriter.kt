/*
 * Every value goes through beforeValue, which reads the scope on top of the stack to decide
 * whether a comma, or a quoted pending name and colon, comes first, and then marks that scope
 * filled. writeKey only stores the name, and it is written once the value arrives, so each key
 * must get one value before the next key or the close. open writes the parent's separator before
 * pushing its own scope; close checks the scope and that no name is dangling before popping it.
 * All output stays in builder.
 */
package com.velvovik.internal

/**
 * Writes compact JSON into [builder], keeping track of the open objects and arrays so that commas
 * and colons land in the right places. [open] and [close] take the scope codes: 1 an empty array,
 * 2 a filled array, 3 an empty object, 4 an object waiting for its value, 5 a filled object.
 */
class JsonWriter {

    @JvmField
    val builder = StringBuilder()

    /**
     * The stack starts with room for 32 scopes and doubles in push when full, so the 33rd nested
     * open grows it to 64.
     */
    private var stack = IntArray(32)
    private var size = 0
    private var pendingName: String? = null

    fun open(empty: Int, openBracket: String): JsonWriter {
        beforeValue()
        push(empty)
        builder.append(openBracket)
        return this
    }

    /**
     * The top scope must match one of the two codes passed, so closing an object with the array
     * codes throws "Nesting problem", and a key left without a value throws "Dangling name".
     */
    fun close(empty: Int, nonempty: Int, closeBracket: String): JsonWriter {
        val context = peek()
        check(context == empty || context == nonempty) { "Nesting problem" }
        check(pendingName == null) { "Dangling name: $pendingName" }
        // Only the size drops; the old slot is overwritten by the next push.
        size--
        builder.append(closeBracket)
        return this
    }

    fun writeKey(name: String): JsonWriter {
        // A key outside any object or array, or a second key before the first one's value, throws.
        check(pendingName == null && size > 0) { "Unexpected name" }
        pendingName = name
        return this
    }

    fun writeString(value: String?): JsonWriter {
        if (value == null) return writeNull()
        beforeValue()
        quote(value)
        return this
    }

    fun writeInt(value: Int): JsonWriter {
        beforeValue()
        builder.append(value)
        return this
    }

    fun writeDouble(value: Double): JsonWriter {
        // NaN or an infinity throws IllegalArgumentException before anything is written, so
        // builder is left unchanged.
        require(!value.isNaN() && !value.isInfinite()) { "Numeric values must be finite" }
        beforeValue()
        builder.append(value)
        return this
    }

    /** Writes a number, boolean or null as is, and anything else as a string. */
    fun writeValue(value: Any?): JsonWriter {
        when (value) {
            null -> writeNull()
            is Int, is Long, is Short, is Byte -> {
                beforeValue()
                builder.append(value)
            }
            is Number -> writeDouble(value.toDouble())
            is Boolean -> {
                beforeValue()
                builder.append(value)
            }
            else -> writeString(value.toString())
        }
        return this
    }

    fun name(name: String): JsonWriter = writeKey(name)

    fun string(value: String?): JsonWriter = writeString(value)

    fun int(value: Int): JsonWriter = writeInt(value)

    private fun writeNull(): JsonWriter {
        beforeValue()
        builder.append("null")
        return this
    }

    private fun peek(): Int {
        check(size > 0) { "JsonWriter is closed" }
        return stack[size - 1]
    }

    private fun push(scope: Int) {
        if (size == stack.size) stack = stack.copyOf(size * 2)
        stack[size++] = scope
    }

    private fun beforeValue() {
        // At top level there is no scope, so nothing is written before the value.
        if (size == 0) return
        when (peek()) {
            EMPTY_ARRAY -> stack[size - 1] = NONEMPTY_ARRAY
            NONEMPTY_ARRAY -> builder.append(',')
            EMPTY_OBJECT, NONEMPTY_OBJECT -> {
                val name = checkNotNull(pendingName) { "Value without a name" }
                // The comma is added only when the object already holds a member: for
                // {"a":1,"b":2}, writing 2 sees a filled object and adds ",\"b\":".
                if (stack[size - 1] == NONEMPTY_OBJECT) builder.append(',')
                quote(name)
                builder.append(':')
                pendingName = null
                stack[size - 1] = NONEMPTY_OBJECT
            }
            else -> throw IllegalStateException("Nesting problem")
        }
    }

    private fun quote(value: String) {
        builder.append('"')
        for (c in value) {
            when (c) {
                '"' -> builder.append("\\\"")
                '\\' -> builder.append("\\\\")
                '\n' -> builder.append("\\n")
                '\r' -> builder.append("\\r")
                '\t' -> builder.append("\\t")
                '\b' -> builder.append("\\b")
                '\u000C' -> builder.append("\\f")
                '\u2028' -> builder.append("\\u2028")
                '\u2029' -> builder.append("\\u2029")
                else -> if (c < ' ') {
                    builder.append(String.format("\\u%04x", c.code))
                } else {
                    builder.append(c)
                }
            }
        }
        builder.append('"')
    }

    private companion object {
        const val EMPTY_ARRAY = 1
        const val NONEMPTY_ARRAY = 2
        const val EMPTY_OBJECT = 3
        const val NONEMPTY_OBJECT = 5
    }
}
