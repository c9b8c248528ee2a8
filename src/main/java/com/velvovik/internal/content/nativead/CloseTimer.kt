package com.velvovik.internal.content.nativead

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Counts the seconds left in [label], then hides the count and shows [closeButton].
 */
internal class CloseTimer(
    private val label: TextView,
    private val closeButton: ImageView,
    private val dialog: NativeAdDialog,
    millis: Long
) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // 2400 ms left shows "3".
        label.text = ((millisUntilFinished + 999L) / 1000L).toString()
    }

    override fun onFinish() {
        label.visibility = View.GONE
        if (dialog.isShowing) closeButton.visibility = View.VISIBLE
    }
}
