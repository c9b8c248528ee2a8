package com.velvovik.internal.consent

import java.lang.ref.WeakReference

/**
 * The sizes a bottom sheet keeps for its insets: the top inset, the bottom gesture inset, the
 * parent height, the expanded offset, the collapsed offset, the state (4 collapsed) and the sheet
 * view.
 */
class BottomSheetInsets {
    @JvmField
    var insetTop = 0

    @JvmField
    var gestureInsetBottom = 0

    @JvmField
    var parentHeight = 0

    @JvmField
    var expandedOffset = 0

    @JvmField
    var collapsedOffset = 0

    @JvmField
    var state = 4

    @JvmField
    var viewRef: WeakReference<*>? = null

    /** The peek height. */
    @JvmField
    var peekHeight = 0

    /** The peek height plus the bottom gesture inset. */
    fun peekHeightWithInset(): Int = peekHeight + gestureInsetBottom
}
