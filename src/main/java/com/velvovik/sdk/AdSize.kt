package com.velvovik.sdk

/**
 * A banner or template size in dp. [mode] 0 is a fixed size, 1 adaptive (the width of the
 * container), 2 inline (a fixed width with a flexible height), 3 smart (full width, height by
 * screen).
 */
class AdSize(@JvmField val width: Int, @JvmField val height: Int, @JvmField val mode: Int) {

    fun isAdaptive(): Boolean = mode == 1

    fun isInline(): Boolean = mode == 2

    fun isSmart(): Boolean = mode == 3

    override fun toString(): String = "${width}x$height"
}
