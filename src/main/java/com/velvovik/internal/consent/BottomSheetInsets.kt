package com.velvovik.internal.consent

import java.lang.ref.WeakReference

/**
 * The sizes a bottom sheet keeps for its insets: the top inset [h], the bottom gesture inset
 * [f], the parent height [x], the expanded offset [k], the collapsed offset [n], the state [q]
 * (4 collapsed) and the sheet view [y].
 */
class BottomSheetInsets {
    @JvmField
    var h = 0

    @JvmField
    var f = 0

    @JvmField
    var x = 0

    @JvmField
    var k = 0

    @JvmField
    var n = 0

    @JvmField
    var q = 4

    @JvmField
    var y: WeakReference<*>? = null

    /** The peek height. */
    @JvmField
    var peekHeight = 0

    /** The peek height plus the bottom gesture inset. */
    fun d(): Int = peekHeight + f
}
