package com.velvovik.internal.consent

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The consent dialog: a bottom sheet over the activity. In active mode the sheet opens fully
 * expanded and cannot be collapsed, so the user has to answer.
 */
class LightAlertDialog(activity: Activity) : BottomSheetDialog(activity) {

    @JvmField
    var isActiveMode = false

    /** Makes sure the sheet and its behavior exist. */
    fun createBehavior() {
        behavior
    }

    override fun onStart() {
        super.onStart()
        if (isActiveMode) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
