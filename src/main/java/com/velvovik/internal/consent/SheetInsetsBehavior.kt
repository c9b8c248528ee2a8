package com.velvovik.internal.consent

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet behavior that states which system insets it applies: as padding on the bottom
 * [p], left [q] and right [r], as margin on the left [t], right [u] and top [v]. [w] and [x] keep
 * the bottom and top insets applied, [n] the bottom gesture inset.
 */
class SheetInsetsBehavior<V : View> : BottomSheetBehavior<V>() {
    @JvmField
    var p = false

    @JvmField
    var q = false

    @JvmField
    var r = false

    @JvmField
    var t = false

    @JvmField
    var u = false

    @JvmField
    var v = false

    @JvmField
    var w = 0

    @JvmField
    var x = 0

    @JvmField
    var n = 0

    /** Applies the peek height again after the insets changed. */
    fun p(animate: Boolean) {
        setPeekHeight(peekHeight, animate)
    }
}
