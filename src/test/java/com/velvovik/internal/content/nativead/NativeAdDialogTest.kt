/*
 * Shows a native ad in a NativeAdDialog on an AppCompat activity and follows it from show to
 * close. Showing reports shown to the ad's listener and locks the activity to portrait. The close
 * button stays hidden for the given delay. Clicking it reports closed then hidden, expires the ad
 * and restores the orientation requested before. Time moves only by idling the main looper.
 */
package com.velvovik.internal.content.nativead

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.NativeAdBase
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A native ad shown as a fullscreen dialog with a delayed close button.
 */
@RunWith(RobolectricTestRunner::class)
class NativeAdDialogTest {

    @Test
    fun closeButtonAppearsAfterTheDelayAndClosingReportsAndDestroysTheAd() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme has to be set before setup, or AppCompat views cannot be created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        AdServices.initialize(activity.application)
        val events = ArrayList<String>()
        val ad = object : NativeAdBase() {
            init {
                headline = "Cricket Live"
            }
        }
        ad.listener = object : AdEventListener {
            override fun onAdShown(ad: MediationAd) { events += "shown" }
            override fun onAdClosed(ad: MediationAd) { events += "closed" }
            override fun onAdHidden(ad: MediationAd) { events += "hidden" }
        }
        // The starting orientation, which the test expects back once the dialog is closed.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // The 3000 ms close delay is passed with margin by the later idleFor(3100).
        val dialog = NativeAdDialog(activity, ad, 3000L, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("shown"), events)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

        // The close button is found by what it is, not by an id.
        val close = findImage(dialog.window!!.decorView)!!
        assertEquals(View.GONE, close.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(View.VISIBLE, close.visibility)

        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("shown", "closed", "hidden"), events)
        // Closing destroys the ad, which then reports itself expired.
        assertTrue(ad.isExpired())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }

    /** The close button: the only image view that shows a drawable. */
    private fun findImage(view: View): ImageView? {
        // Depth-first: the first image view, in child order, that has a drawable and a click
        // listener is returned, and null if none matches.
        if (view is ImageView && view.drawable != null && view.hasOnClickListeners()) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findImage(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
