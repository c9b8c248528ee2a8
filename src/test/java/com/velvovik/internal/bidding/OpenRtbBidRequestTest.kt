/*
 * Checks the JSON that an OpenRTB bid request builds from an ad request and the shared services,
 * and what the bid source subclass adds and which endpoint it picks. Each test sets global service
 * state (region, test mode, privacy flags, device ad id), builds a bid object, parses buildBody()
 * back with JSONObject and reads single fields. The services are process-wide, so setUp fixes
 * region and the stored IAB GDPR answer, and tearDown undoes test mode, the tracking flag and the
 * ad id. The screen qualifier fixes a portrait 360x640 dp display for the size checks.
 */
package com.velvovik.internal.bidding

import com.velvovik.internal.bidding.source.BigoBidSource
import com.velvovik.internal.content.AdContent
import com.velvovik.internal.content.banner.BannerAdRequest
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.content.screen.ScreenAdRequest
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.mediation.MediationNetworkConfig
import com.velvovik.internal.services.AdServices
import com.velvovik.sdk.AdFormat
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The OpenRTB bid request body and the Bigo bid source built on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-port")
class OpenRtbBidRequestTest {

    /**
     * One network config, type 19 with "Bid", serves every test, for both the plain OpenRTB
     * request and BigoBidSource.
     */
    private val config = MediationNetworkConfig(AdNetwork.get(19), "Bid")

    @Before
    fun setUp() {
        AdServices.initialize(RuntimeEnvironment.getApplication())
        // Region DE is what makes the body carry gdpr 1 and device.geo.country "DEU"; the
        // two-letter code comes out as three letters.
        AdServices.region.countryCode = "DE"
        // an IAB answer another test stored would decide GDPR before the region does
        AdServices.iabPreferences.gdprApplies = null
    }

    @After
    fun tearDown() {
        AdServices.testMode = false
        AdServices.privacy.lmtFlag = 0
        AdServices.device.ifa = null
    }

    private fun openRtb(request: NativeAdRequest) =
        object : OpenRtbBidRequest(config, request, "http://127.0.0.1/bid", 5) {}

    private fun bannerRequest(): BannerAdRequest {
        val request = BannerAdRequest(AdFormat.BANNER, "app")
        request.unitId = "banner-unit"
        // The cost per mille becomes the imp's bidfloor; 0.75 is asserted below.
        request.costPerMille = 0.75
        return request
    }

    @Test
    fun bodyHoldsTheRequestImpAppRegsAndDevice() {
        // Test mode shows up as "test": 1 in the body. tearDown switches it back off.
        AdServices.testMode = true
        val bid = openRtb(bannerRequest())
        val json = JSONObject(bid.buildBody())

        assertEquals(bid.requestId, json.getString("id"))
        assertEquals(1, json.getInt("at"))
        assertEquals(4000, json.getInt("tmax"))
        assertEquals("USD", json.getJSONArray("cur").getString(0))
        assertEquals(1, json.getInt("test"))
        val imp = json.getJSONArray("imp").getJSONObject(0)
        assertEquals("banner-unit", imp.getString("tagid"))
        assertEquals(0.75, imp.getDouble("bidfloor"), 0.0)
        // A banner is not interstitial: instl is 0 and the banner object is 320 by 50.
        assertEquals(0, imp.getInt("instl"))
        assertEquals(320, imp.getJSONObject("banner").getInt("w"))
        assertEquals(50, imp.getJSONObject("banner").getInt("h"))
        assertEquals("com.daltenex.cricket.update.live", json.getJSONObject("app").getString("bundle"))
        // Germany: GDPR applies, in regs and again in regs.ext.
        val regs = json.getJSONObject("regs")
        assertEquals(1, regs.getInt("gdpr"))
        assertEquals(1, regs.getJSONObject("ext").getInt("gdpr"))
        val device = json.getJSONObject("device")
        assertEquals("Android", device.getString("os"))
        assertEquals("DEU", device.getJSONObject("geo").getString("country"))
        // The OpenRTB version travels as a header of the built HTTP request, not in the body.
        assertEquals("2.5", bid.createHttpRequest("http://127.0.0.1/bid").build().header("X-OpenRTB-Version"))
    }

    @Test
    fun fullscreenFormatsAskForVideoAndRewardedIsNotSkippable() {
        // Interstitial asks for skippable video with instl 1 and rwdd 0. Rewarded flips both to
        // rwdd 1 and skip 0.
        val inter = JSONObject(openRtb(ScreenAdRequest(AdFormat.INTERSTITIAL, "app")).buildBody())
            .getJSONArray("imp").getJSONObject(0)
        assertEquals(1, inter.getInt("instl"))
        assertEquals(0, inter.getInt("rwdd"))
        assertEquals(1, inter.getJSONObject("video").getInt("skip"))

        val rewarded = JSONObject(openRtb(ScreenAdRequest(AdFormat.REWARDED, "app")).buildBody())
            .getJSONArray("imp").getJSONObject(0)
        assertEquals(1, rewarded.getInt("rwdd"))
        assertEquals(0, rewarded.getJSONObject("video").getInt("skip"))
    }

    @Test
    fun adIdIsLeftOutOfTheDeviceWhenTrackingIsRefused() {
        AdServices.device.ifa = "ifa-1"
        // While tracking is allowed the ad id is sent. Once lmtFlag is 1, a newly built body drops
        // it.
        assertEquals("ifa-1", JSONObject(openRtb(bannerRequest()).buildBody()).getJSONObject("device").getString("ifa"))
        AdServices.privacy.lmtFlag = 1
        val body = JSONObject(openRtb(bannerRequest()).buildBody())
        assertFalse(body.getJSONObject("device").has("ifa"))
        // Nor does it stand in as the user id.
        assertFalse(body.getJSONObject("user").optString("id") == "ifa-1")
    }

    @Test
    fun usPrivacyIsSentOnlyUnderCcpa() {
        // ccpaStatus 1 alone adds nothing while the region is DE. Only with region US does regs
        // get "1YYN" and gdpr 0. The status is reset here because tearDown does not reset it.
        AdServices.privacy.ccpaStatus = 1
        assertFalse(JSONObject(openRtb(bannerRequest()).buildBody()).getJSONObject("regs").has("us_privacy"))
        AdServices.region.countryCode = "US"
        val regs = JSONObject(openRtb(bannerRequest()).buildBody()).getJSONObject("regs")
        assertEquals("1YYN", regs.getString("us_privacy"))
        assertEquals(0, regs.getInt("gdpr"))
        AdServices.privacy.ccpaStatus = 0
    }

    @Test
    fun bigoSourcePicksItsEndpointByRegionUnlessTheSettingsNameOne() {
        val request = bannerRequest()
        AdServices.region.countryCode = "BR"
        // With no endpoint in its settings, the source picks a host by region: BR and IN give
        // different hosts. An "endpoint" key in the settings overrides both.
        assertTrue(BigoBidSource(config, request, AdContent(null)).endpoint.startsWith("https://api.img-static.tech/"))
        AdServices.region.countryCode = "IN"
        assertTrue(BigoBidSource(config, request, AdContent(null)).endpoint.startsWith("https://api.gov-img.site/"))
        val local = AdContent(JSONObject().put("endpoint", "http://127.0.0.1:9/bid"))
        assertEquals("http://127.0.0.1:9/bid", BigoBidSource(config, request, local).endpoint)
    }

    @Test
    fun bigoBodyAddsItsImpExtensionsAndKeepsThePortraitScreen() {
        // The AppID setting reaches imp.ext.networkids.appid and also app.id.
        val settings = AdContent(JSONObject().put("AppID", "bigo-app"))
        val native = NativeAdRequest(AdFormat.NATIVE, "app")
        native.unitId = "native-unit"
        val nativeImp = JSONObject(BigoBidSource(config, native, settings).buildBody())
            .getJSONArray("imp").getJSONObject(0)
        assertEquals("bigo.sg", nativeImp.getString("displaymanager"))
        // The imp's ext.adtype is 2 for this native request and 3 for the interstitial below.
        assertEquals(2, nativeImp.getJSONObject("ext").getInt("adtype"))
        val ids = nativeImp.getJSONObject("ext").getJSONObject("networkids")
        assertEquals("bigo-app", ids.getString("appid"))
        assertEquals("native-unit", ids.getString("placementid"))
        assertEquals("1.2", nativeImp.getJSONObject("native").getString("ver"))

        val inter = JSONObject(BigoBidSource(config, ScreenAdRequest(AdFormat.INTERSTITIAL, "app"), settings).buildBody())
        val imp = inter.getJSONArray("imp").getJSONObject(0)
        assertEquals(3, imp.getJSONObject("ext").getInt("adtype"))
        assertEquals(1, imp.getInt("instl"))
        // The test screen is portrait: width below height in banner and video alike.
        val banner = imp.getJSONObject("banner")
        // Both banner and video sizes come from the portrait qualifier, so width is below height.
        assertTrue(banner.getInt("w") < banner.getInt("h"))
        assertTrue(imp.getJSONObject("video").getInt("w") < imp.getJSONObject("video").getInt("h"))
        assertEquals("bigo-app", inter.getJSONObject("app").getString("id"))
        assertTrue(inter.getJSONObject("app").has("publisher"))
    }
}
