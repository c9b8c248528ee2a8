/*
 * Checks banner auto-refresh timing with a CountingBanner whose load only counts calls, so refresh
 * decisions show as a number. setUp puts a 320x50 view in a container 400 pixels high, sets a
 * 3-second interval and an adapter. Tests then move the main looper clock forward in whole
 * seconds. A second counts only while the banner is resumed and its view visible, and a resume
 * after a reload starts a new interval.
 */
package com.velvovik.internal.content.banner

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.core.AdapterAdBase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Banner refresh: a banner on screen reloads each time its interval of visible seconds is over.
 */
@RunWith(RobolectricTestRunner::class)
class AdRefreshControllerTest {

    /** A banner that counts its loads instead of asking the mediation. */
    private class CountingBanner(activity: Activity, container: ViewGroup) : BannerAd(activity, "app", container) {
        var loads = 0
        /**
         * Mode and activity are ignored, and no mediation request is made.
         */
        override fun load(mode: Int, activity: Activity?) {
            loads++
        }
    }

    private lateinit var activity: Activity
    private lateinit var banner: CountingBanner
    private lateinit var bannerView: View

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdServices.initialize(activity.application)
        val container = FrameLayout(activity)
        activity.setContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400))
        banner = CountingBanner(activity, container)
        // With 3 seconds, two visible seconds give no load and the third gives one.
        banner.refreshSeconds = 3
        bannerView = View(activity)
        container.addView(bannerView, FrameLayout.LayoutParams(320, 50))
        banner.view = bannerView
        banner.adapter = AdapterAdBase()
    }

    private fun seconds(count: Int) {
        // The extra 10 ms lets a tick due exactly at the end of the last second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000L * count + 10))
    }

    @Test
    fun visibleBannerReloadsAtEveryInterval() {
        banner.resume()
        seconds(2)
        assertEquals(0, banner.loads)
        seconds(1)
        assertEquals(1, banner.loads)
        // The next banner arrives and the count starts again.
        banner.resume()
        seconds(3)
        assertEquals(2, banner.loads)
    }

    @Test
    fun hiddenSecondsAreNotCountedAndPauseKeepsTheCount() {
        banner.resume()
        seconds(2)
        bannerView.visibility = View.INVISIBLE
        // Trace: 2 visible seconds, then 5 hidden and 5 paused count nothing. One more resumed
        // second makes 3, and that is the first load.
        seconds(5)
        assertEquals(0, banner.loads)
        bannerView.visibility = View.VISIBLE
        banner.pause()
        seconds(5)
        assertEquals(0, banner.loads)
        banner.resume()
        seconds(1)
        assertEquals(1, banner.loads)
    }
}
