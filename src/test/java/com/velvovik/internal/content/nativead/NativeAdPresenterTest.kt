/*
 * Runs a native ad end to end through the mediation into a list slot. Network type 5 gets an
 * adapter that fills at once, and a remote config lists only that network with its native unit
 * before the manager is initialized. A NativeAdPresenter tied to a NativeAdHolder then loads. The
 * result is posted back to the main looper, so the test polls until the slot's container has a
 * child, then checks the headline, the rating and the presenter's counters.
 */
package com.velvovik.internal.content.nativead

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.widget.RatingBar
import android.widget.TextView
import app.bridge.DelegatingAdapter
import com.velvovik.internal.main.MainAdManager
import com.velvovik.internal.main.RemoteConfig
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.NativeAdBase
import com.velvovik.mediation.core.AdAdapter
import com.velvovik.mediation.core.ContentLoader
import com.velvovik.sdk.nativead.CASNativeView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.list.NativeAdHolder

/**
 * A native ad for the app's list slot, loaded through the mediation and rendered into the slot.
 */
@RunWith(RobolectricTestRunner::class)
class NativeAdPresenterTest {

    /** A network that fills every native request at once. */
    class InstantNativeAdapter(network: AdNetwork) : AdAdapter(network) {
        /**
         * Fills the request inside loadAd itself, before returning, and returns no ContentLoader.
         */
        override fun loadAd(request: NativeAdRequest): ContentLoader? {
            request.onContentLoaded(object : NativeAdBase() {
                init {
                    headline = "Cricket Live"
                    starRating = 4.5
                }
            })
            return null
        }
    }

    @Test
    fun loadedAdIsRenderedIntoTheListSlot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdServices.initialize(activity.application)
        // The network registry is global, so this replacement for type 5 stays in place for later
        // code in the same process.
        AdNetwork.get(5).adapterClass = InstantNativeAdapter(AdNetwork.get(5))
        val main = MainAdManager.getAdapter("native-app")!!
        // The network's settings are a JSON string nested inside the JSON config, holding
        // native_id "unit-5".
        main.remoteConfig = RemoteConfig(JSONObject()
            .put("networks", org.json.JSONArray()
                .put(JSONObject().put("id", 5).put("net", "Network5")
                    .put("settings", JSONObject().put("native_id", "unit-5").toString()))))
        main.initialize()

        val slot = LayoutInflater.from(activity).inflate(app.R.layout.item_native_ad, null)
        val holder = NativeAdHolder(null, slot)
        val presenter = NativeAdPresenter(activity, "native-app", DelegatingAdapter(holder, 24))
        // One pending request at priority 0. After the ad is rendered the count is expected to
        // drop to 0.
        presenter.request.priority = 0
        presenter.pendingRequests = 1
        presenter.load(0, null)

        // The load runs on the SDK's threads; the result comes back to the main thread.
        val deadline = System.currentTimeMillis() + 5000
        // Waits at most 5 seconds. If the slot is still empty, the cast below throws.
        while (holder.adContainer.childCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val view = holder.adContainer.getChildAt(0) as CASNativeView
        assertEquals("Cricket Live", (view.findViewById<TextView>(app.R.id.ad_headline)).text.toString())
        // The 4.5 star rating set on the ad shows as 4.5 on the RatingBar, within 0.01.
        assertEquals(4.5f, view.findViewById<RatingBar>(app.R.id.ad_star_rating).rating, 0.01f)
        assertEquals(0, presenter.pendingRequests)
        assertTrue(!presenter.isLoading)
    }
}
