/*
 * Tests how MediationRequestController weighs a finished bidding side against a finished waterfall
 * side and reports a single outcome to the request's listener. The unit helper builds a
 * WaterfallUnit that holds either a loaded ad with a given price or a lastError with a given code.
 * The controller helper puts those units into a BiddingRequest and a WaterfallRequest and moves
 * the waterfall past its last unit. It also makes the request the controller's adContainer. Each
 * test drives completeRequest or processRequests and reads what the Listener recorded.
 */
package com.velvovik.internal.mediation

import com.velvovik.internal.bidding.BiddingRequest
import com.velvovik.internal.content.AdContentInfo
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdapterAdBase
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import model.AdError2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Picking the winner between the bidding and the waterfall side of a request.
 */
@RunWith(RobolectricTestRunner::class)
class MediationRequestControllerTest {

    /**
     * Keeps the last ad or error it was given; both stay null until a callback arrives.
     */
    private class Listener : AdEventListener {
        var ad: MediationAd? = null
        var error: AdError2? = null
        override fun onContentLoaded(request: NativeAdRequest, ad: MediationAd) {
            this.ad = ad
        }
        override fun onError(request: NativeAdRequest, error: AdError2) {
            this.error = error
        }
    }

    private lateinit var request: NativeAdRequest
    private val listener = Listener()

    @Before
    fun setUp() {
        AdServices.initialize(RuntimeEnvironment.getApplication())
        request = NativeAdRequest(AdFormat.INTERSTITIAL, "app")
        // The assertions read this listener, so results must travel from the controller through
        // the request to it.
        request.setCallback(listener)
    }

    /**
     * A null cpm makes a failed unit whose error code defaults to 3; any other value makes a
     * loaded unit whose ad has that costPerMille.
     */
    private fun unit(cpm: Double?, errorCode: Int = 3): WaterfallUnit {
        val unit = WaterfallUnit(MediationNetworkConfig(AdNetwork.get(12)), request)
        if (cpm != null) {
            val ad = AdapterAdBase()
            ad.costPerMille = cpm
            unit.ad = ad
            unit.info = AdContentInfo(ad, AdFormat.INTERSTITIAL, "unit", 0L, 0)
        } else {
            unit.lastError = AdError2(errorCode, "Error $errorCode")
        }
        return unit
    }

    /** A controller whose both sides have finished with these units. */
    private fun controller(bids: List<WaterfallUnit>, waterfall: List<WaterfallUnit>): MediationRequestController {
        val bidding = BiddingRequest(bids, request)
        val units = WaterfallRequest(waterfall, request)
        // Setting the position to the list size, for example 2 for two units, leaves no unit left
        // to try.
        units.position = waterfall.size
        val controller = MediationRequestController(AdFormat.INTERSTITIAL, bidding, units, 0, false)
        // Without this the controller has no request to hand its result to, and the listener stays
        // empty.
        controller.adContainer = request
        return controller
    }

    @Test
    fun higherPriceWinsAndReachesTheRequestListener() {
        val bid = unit(1.2)
        val waterfall = unit(2.5)
        // 2.5 beats 1.2, so the waterfall unit wins.
        controller(listOf(bid), listOf(waterfall)).completeRequest()
        assertEquals(2.5, listener.ad!!.costPerMille, 0.0)
        // The winner's ad was handed over; the losing bid keeps its own.
        assertNull(waterfall.ad)
        assertEquals(1.2, bid.ad!!.costPerMille, 0.0)
    }

    @Test
    fun equalPriceGoesToTheBid() {
        val bid = unit(2.0)
        val waterfall = unit(2.0)
        val bidAd = bid.ad
        controller(listOf(bid), listOf(waterfall)).completeRequest()
        // assertSame proves the bid's own ad object was delivered, so a tie at 2.0 goes to
        // bidding.
        assertSame(bidAd, listener.ad)
    }

    @Test
    fun noAdFailsWithTheHighestUnitError() {
        // The failed units carry codes 2, 3 and 4 across both sides. The reported error is 4, the
        // highest, rather than the first bid or the last waterfall unit.
        controller(listOf(unit(null, 2)), listOf(unit(null, 3), unit(null, 4))).completeRequest()
        assertNull(listener.ad)
        assertEquals(4, listener.error!!.code)
    }

    @Test
    fun requestFloorRisesToTheBestLoadedPrice() {
        val controller = controller(listOf(unit(1.0)), listOf(unit(3.0)))
        // Bidding still runs, so nothing is started or completed here.
        controller.bidding.isRunning = true
        // A floor of 0.5 is applied first. Processing then raises it to 3.0, the best of the
        // loaded prices 1.0 and 3.0.
        controller.applyFloor(0.5)
        controller.processRequests()
        assertEquals(3.0, controller.requestFloor, 0.0)
    }
}
