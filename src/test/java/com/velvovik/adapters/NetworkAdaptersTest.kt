/*
 * Drives ad adapters, picked by network type number, through the whole request path under
 * Robolectric. Each test sets the unit id, adapter and callback on a request, calls performLoad
 * and drains the main looper so the posted callbacks reach a Recorder. The Recorder is both the
 * request callback and the ad's event listener, so one list holds the order of load, shown,
 * impression and closed across loading and showing. Before a show or render call, the recorded ad
 * is cast to its kind and given the Recorder as listener. The bid-token test instead starts a
 * bidding source and polls until a buyer uid appears.
 */
package com.velvovik.adapters

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.velvovik.adapters.exchange.rendering.sdk.ActivityContextService
import com.velvovik.internal.bidding.BiddingLogSource
import com.velvovik.internal.content.banner.BannerAdRequest
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.content.screen.ScreenAdRequest
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.mediation.MediationNetworkConfig
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.NativeAdBase
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdapterAdBase
import com.velvovik.mediation.core.BannerInstance
import com.velvovik.mediation.core.FullscreenInstance
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.nativead.NativeAdAssets
import model.AdError2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Mintegral (12), Vungle (2) and Yandex (26) adapters, chosen by network type as the request
 * does, load over the network stand-ins and report through the request's callbacks; the loaded
 * ads show and report shown/impression and closed to their listener.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkAdaptersTest {

    /**
     * Rebuilt in setUp for every test. The Recorder reads it only when asked through activity(),
     * so it has to exist before any load or show.
     */
    private lateinit var activity: Activity

    /** The request callback and the ads' listener: records what it is told. */
    private inner class Recorder : AdEventListener, ActivityContextService {
        /**
         * Events in arrival order. Tests compare the whole list, so an extra, missing or reordered
         * callback fails.
         */
        val events = ArrayList<String>()
        /**
         * The ad from the last onContentLoaded. It stays null after an error, so the casts in
         * show, render and the banner tests throw if loading failed.
         */
        var ad: MediationAd? = null

        /**
         * Returns the Recorder itself, which is what show and render hand over as the context
         * service.
         */
        override val contextService: Any get() = this
        override fun activity(): Activity = this@NetworkAdaptersTest.activity
        /**
         * Ignores the ad and answers with the test activity.
         */
        override fun findActivity(ad: MediationAd): Activity = activity()
        override fun onContentLoaded(request: NativeAdRequest, ad: MediationAd) {
            this.ad = ad
            events += "loaded"
        }
        override fun onError(request: NativeAdRequest, error: AdError2) {
            // Only the error code is kept, so a load with an empty unit id is recorded as "error
            // 0".
            events += "error " + error.code
        }
        override fun onAdShown(ad: MediationAd) { events += "shown" }
        override fun onAdImpression(ad: MediationAd) { events += "impression" }
        override fun onAdClosed(ad: MediationAd) { events += "closed" }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The shared services are process-wide. Pointing their application at the Robolectric one
        // gives adapters a context during loading.
        AdServices.contextService.application = RuntimeEnvironment.getApplication()
    }

    /** Loads the request through the adapter of the network type, as the request does. */
    private fun load(request: NativeAdRequest, networkType: Int, recorder: Recorder, unitId: String = "unit-1") {
        request.unitId = unitId
        // The adapter comes from the network registry by its type number, as a request would get
        // it.
        request.adapter = AdNetwork.get(networkType).asAdapter(true)
        // The callback must be in place before performLoad, or the load result never reaches the
        // Recorder.
        request.setCallback(recorder)
        request.performLoad()
        // Load results are posted to the main looper. Without this idle, events would still be
        // empty when the test checks them.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(recorder: Recorder) {
        // The listener is set only now because loading reports to the request callback, while
        // shown, impression and closed go to the ad's listener.
        val ad = recorder.ad as AdapterAdBase
        ad.listener = recorder
        (ad as FullscreenInstance).showScreen(recorder)
        idle()
    }

    /**
     * Builds a minimal root with one headline TextView passed as the asset list. Rendering into it
     * is what produces the impression event.
     */
    private fun render(recorder: Recorder) {
        val ad = recorder.ad as NativeAdBase
        ad.listener = recorder
        val root = FrameLayout(activity)
        val headline = TextView(activity)
        root.addView(headline)
        ad.onRenderedInView(root, root, NativeAdAssets(arrayListOf(headline), null), recorder)
        idle()
    }

    @Test
    fun mintegralBannerLoadsAndShowsItsView() {
        val recorder = Recorder()
        load(BannerAdRequest(AdFormat.BANNER, "app"), 12, recorder)
        assertEquals(listOf("loaded"), recorder.events)
        val request = BannerAdRequest(AdFormat.BANNER, "app")
        // The view is created from the loaded ad; a fresh request object is passed alongside it.
        val view = (recorder.ad as BannerInstance).createView(request, recorder)
        (recorder.ad as AdapterAdBase).listener = recorder
        // The impression arrives only once the view is attached to the activity and the looper has
        // run.
        activity.setContentView(view)
        idle()
        assertEquals(listOf("loaded", "impression"), recorder.events)
    }

    @Test
    fun mintegralInterstitialLoadsShowsAndCloses() {
        val recorder = Recorder()
        load(ScreenAdRequest(AdFormat.INTERSTITIAL, "app"), 12, recorder)
        show(recorder)
        // For type 12, the fullscreen flow goes from impression to closed with no "shown" event,
        // unlike types 2 and 26.
        assertEquals(listOf("loaded", "impression", "closed"), recorder.events)
    }

    @Test
    fun mintegralNativeLoadsAfterItsIconAndLogsImpressionWhenRendered() {
        val recorder = Recorder()
        load(NativeAdRequest(AdFormat.NATIVE, "app"), 12, recorder)
        assertEquals(listOf("loaded"), recorder.events)
        // For type 12, loaded is reported only after the icon is set, so it is already non-null
        // here.
        assertTrue((recorder.ad as NativeAdBase).icon != null)
        render(recorder)
        assertEquals(listOf("loaded", "impression"), recorder.events)
    }

    @Test
    fun mintegralLoadWithoutUnitReportsTheError() {
        val recorder = Recorder()
        // With an empty unit id, the load reports error code 0 and never calls onContentLoaded.
        load(ScreenAdRequest(AdFormat.REWARDED, "app"), 12, recorder, unitId = "")
        assertEquals(listOf("error 0"), recorder.events)
    }

    @Test
    fun vungleBannerLoadsThroughTheReturnedBannerAndShowsItsView() {
        val recorder = Recorder()
        load(BannerAdRequest(AdFormat.BANNER, "app"), 2, recorder)
        assertEquals(listOf("loaded"), recorder.events)
        val view = (recorder.ad as BannerInstance).createView(BannerAdRequest(AdFormat.BANNER, "app"), recorder)
        (recorder.ad as AdapterAdBase).listener = recorder
        activity.setContentView(view)
        idle()
        assertEquals(listOf("loaded", "impression"), recorder.events)
    }

    @Test
    fun vungleInterstitialLoadsShowsAndCloses() {
        val recorder = Recorder()
        load(ScreenAdRequest(AdFormat.INTERSTITIAL, "app"), 2, recorder)
        show(recorder)
        assertEquals(listOf("loaded", "shown", "impression", "closed"), recorder.events)
    }

    @Test
    fun vungleNativeLoadsAndLogsImpressionWhenRendered() {
        val recorder = Recorder()
        load(NativeAdRequest(AdFormat.NATIVE, "app"), 2, recorder)
        // The headline echoes the unit id that load passes: "Test ad " followed by "unit-1".
        assertEquals("Test ad unit-1", (recorder.ad as NativeAdBase).headline)
        render(recorder)
        assertEquals(listOf("loaded", "impression"), recorder.events)
    }

    @Test
    fun yandexRewardedLoadsShowsAndCloses() {
        val recorder = Recorder()
        load(ScreenAdRequest(AdFormat.REWARDED, "app"), 26, recorder)
        show(recorder)
        assertEquals(listOf("loaded", "shown", "impression", "closed"), recorder.events)
    }

    @Test
    fun vungleBidTokenReachesTheBidSource() {
        val request = NativeAdRequest(AdFormat.NATIVE, "app")
        request.unitId = "unit-1"
        request.adapter = AdNetwork.get(2).asAdapter(true)
        request.setCallback(Recorder())
        // The bid itself goes to a closed local port; only the token is looked at here.
        val bid = object : BiddingLogSource(MediationNetworkConfig(AdNetwork.get(2)), request, "http://127.0.0.1:9/") {
            // The body is fixed to "{}" because only the token is checked, not what is sent.
            override fun buildBody(): String = "{}"
        }
        bid.start()
        // The token arrives asynchronously. Each round drains the main looper and sleeps 10 ms,
        // ending as soon as buyerUid is set or after 5 seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (bid.buyerUid == null && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertEquals("vungle-test-token", bid.buyerUid)
    }
}
