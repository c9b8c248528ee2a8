package com.velvovik.internal.consent

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet behavior that states which system insets it applies: as padding on the bottom,
 * left and right, as margin on the left, right and top. It keeps the bottom and top insets
 * applied and the bottom gesture inset.
 */
class SheetInsetsBehavior<V : View> : BottomSheetBehavior<V>() {
    @JvmField
    var paddingBottomSystemWindowInsets = false

    @JvmField
    var paddingLeftSystemWindowInsets = false

    @JvmField
    var paddingRightSystemWindowInsets = false

    @JvmField
    var marginLeftSystemWindowInsets = false

    @JvmField
    var marginRightSystemWindowInsets = false

    @JvmField
    var marginTopSystemWindowInsets = false

    @JvmField
    var insetBottom = 0

    @JvmField
    var insetTop = 0

    @JvmField
    var gestureInsetBottom = 0

    /** Applies the peek height again after the insets changed. */
    fun reapplyPeekHeight(animate: Boolean) {
        setPeekHeight(peekHeight, animate)
    }
}
