/*
 * Builds the JSON bid request for one bidding network by overriding the imp, video, user, app,
 * banner and native writers of OpenRtbBidRequest, adding network-specific fields around what the
 * base class writes. The endpoint is fixed at construction by resolveEndpoint. It comes from the
 * content's "endpoint" value, or else from a host picked by the device's country code plus an
 * "endpointid" path. Each writer method works on the shared JsonRequestWriter and pairs every open
 * with a close of the same bracket, so nesting stays balanced. appId is read once from the content
 * and reused by writeImp and writeApp.
 */
package com.velvovik.internal.bidding.source

import com.velvovik.internal.JsonRequestWriter
import com.velvovik.internal.bidding.OpenRtbBidRequest
import com.velvovik.internal.content.AdContent
import com.velvovik.internal.content.banner.BannerAdRequest
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.mediation.MediationNetworkConfig
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.core.AdapterRequest
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.sdk.AdFormat
import org.json.JSONException

// Uses the endpoint from the content, else a regional host chosen by country code.
private fun resolveEndpoint(content: AdContent): String {
    // An explicit "endpoint" value returns at once, so neither the country code nor "endpointid"
    // is consulted.
    content.getString("endpoint")?.let { return it }
    // Any country code outside the two lists, an unknown region included, falls to the third host.
    val host = when (AdServices.region.countryCode) {
        "AR", "BR", "CA", "CL", "CO", "MX", "PE", "US" -> "https://api.img-static.tech/"
        "ID", "IN", "JP", "KR", "MY", "PH", "SG", "TH", "VN" -> "https://api.gov-img.site/"
        else -> "https://api.gov-static.tech/"
    }
    val endpointId = content.getString("endpointid")
    // Example: a device in BR with no "endpointid" gets the first host followed by the default
    // path; an "endpointid" value replaces only the path, never the host.
    return host + (endpointId ?: "Ad/GetUniAdS2s?id=200117")
}

/**
 * The endpoint is resolved before the superclass constructor runs, because it is passed as a
 * constructor argument.
 */
class BigoBidSource(
    config: MediationNetworkConfig,
    request: NativeAdRequest,
    content: AdContent
) : OpenRtbBidRequest(config, request, resolveEndpoint(content), 5) {

    /**
     * Null when the content has no app id; writeImp and writeApp then omit "appid" and "id"
     * instead of writing a null value.
     */
    @JvmField
    val appId: String? = content.appId

    @Throws(JSONException::class)
    override fun writeImp(writer: JsonRequestWriter) {
        // The base imp fields come first, and everything below is appended to the same object.
        super.writeImp(writer)
        writer.name("displaymanager")
        writer.string("bigo.sg")
        // The version field is written only when the adapter reports one, so a null version leaves
        // just the display-manager name.
        AdNetwork.get(19).asAdapter(true).getSDKVersion()?.let { version ->
            writer.name("displaymanagerver")
            writer.string(version)
        }
        writer.name("ext")
        writer.open(3, "{")
        val request = adRequest
        // A native format wins over the numeric value; otherwise the value is mapped, e.g. value 3
        // gives adtype 12 and any value outside 1..4 gives 0.
        val adType = if (request.format.isNative()) {
            2
        } else {
            when (request.format.value) {
                1 -> 3
                2 -> 4
                3 -> 12
                4 -> 1
                else -> 0
            }
        }
        writer.name("adtype")
        writer.int(adType)
        writer.name("networkids")
        // networkids is nested inside ext, which is why two closes follow; either id is skipped
        // when null, so the object may be empty.
        writer.open(3, "{")
        appId?.let {
            writer.name("appid")
            writer.string(it)
        }
        request.placementId?.let {
            writer.name("placementid")
            writer.string(it)
        }
        writer.close(3, 5, "}")
        writer.close(3, 5, "}")
    }

    override fun writeVideo(writer: JsonRequestWriter) {
        val request = adRequest
        // Only format value 1 sends instl 1; any other value sends 0.
        val interstitial = if (request.format.value == 1) 1 else 0
        writer.name("instl")
        writer.int(interstitial)
        // Orientation is read once so the banner, its single format entry and the video object all
        // get the same screen size.
        val portrait = OpenRtbBidRequest.isPortrait()

        writer.name("banner")
        writer.open(3, "{")
        val bannerBlockedAttributes = intArrayOf(1, 2, 5, 8, 9, 14, 17)
        writer.name("battr")
        writer.open(1, "[")
        for (attribute in bannerBlockedAttributes) {
            writer.int(attribute)
        }
        writer.close(1, 2, "]")
        writer.name("btype")
        // btype is sent as an empty array.
        writer.open(1, "[")
        writer.close(1, 2, "]")
        writer.name("pos")
        writer.int(7)
        OpenRtbBidRequest.putScreenSize(portrait, writer)
        writer.name("format")
        writer.open(1, "[")
        writer.open(3, "{")
        OpenRtbBidRequest.putScreenSize(portrait, writer)
        writer.close(3, 5, "}")
        writer.close(1, 2, "]")
        writer.close(3, 5, "}")

        writer.name("video")
        writer.open(3, "{")
        val mimeTypes = arrayOf("video/mp4", "video/3gpp", "video/3gpp2", "video/x-m4v")
        writer.name("mimes")
        writer.open(1, "[")
        for (mimeType in mimeTypes) {
            writer.string(mimeType)
        }
        writer.close(1, 2, "]")
        // Writes two name/value pairs, here a duration range of 5 to 60.
        JsonWriterHelper.putTwoInts(writer, "minduration", 5, "maxduration", 60)
        OpenRtbBidRequest.putScreenSize(portrait, writer)
        val companionTypes = intArrayOf(1)
        writer.name("companiontype")
        writer.open(1, "[")
        writer.int(companionTypes[0])
        writer.close(1, 2, "]")
        val videoBlockedAttributes = intArrayOf(1, 2, 5, 8, 9, 14, 17)
        writer.name("battr")
        writer.open(1, "[")
        for (attribute in videoBlockedAttributes) {
            writer.int(attribute)
        }
        writer.close(1, 2, "]")
        JsonWriterHelper.putTwoInts(writer, "pos", 7, "placement", 5)
        JsonWriterHelper.putTwoInts(writer, "linearity", 1, "startdelay", 0)
        val playbackMethods = intArrayOf(1)
        writer.name("playbackmethod")
        writer.open(1, "[")
        writer.int(playbackMethods[0])
        writer.close(1, 2, "]")
        // Rewarded requests get no skip fields; every other format sends skipmin 1 and skipafter
        // 5.
        if (request.format != AdFormat.REWARDED) {
            JsonWriterHelper.putTwoInts(writer, "skipmin", 1, "skipafter", 5)
        }
        writer.close(3, 5, "}")
    }

    @Throws(JSONException::class)
    override fun writeUser(writer: JsonRequestWriter) {
        super.writeUser(writer)
        // buyerUid is omitted when null; ext is still written.
        buyerUid?.let {
            writer.name("buyeruid")
            writer.string(it)
        }

        writer.name("ext")
        writer.open(3, "{")
        // consent is "1" only when getConsent(33) is exactly true, so false and null both give
        // "0"; when consent is not applicable, ext stays empty.
        AdServices.consent.let { consent ->
            if (consent.isApplicable()) {
                val value = if (consent.getConsent(33) == true) "1" else "0"
                writer.name("consent")
                writer.string(value)
            }
        }
        writer.close(3, 5, "}")
    }

    override fun writeApp(writer: JsonRequestWriter) {
        super.writeApp(writer)
        // The app id comes from this source's content, while the publisher fields come from shared
        // app info; the publisher object is always written, even if empty.
        appId?.let {
            writer.name("id")
            writer.string(it)
        }
        writer.name("publisher")
        writer.open(3, "{")
        val appInfo = AdServices.appInfo
        appInfo.publisherId?.let {
            writer.name("id")
            writer.string(it)
        }
        appInfo.publisherName?.let {
            writer.name("name")
            writer.string(it)
        }
        writer.close(3, 5, "}")
    }

    @Throws(JSONException::class)
    override fun writeBanner(request: BannerRequest, writer: JsonRequestWriter) {
        // The base banner fields are written once at banner level and again inside the first
        // format object, so the format list always starts with the requested banner.
        super.writeBanner(request, writer)
        writer.name("format")
        writer.open(1, "[")
        writer.open(3, "{")
        super.writeBanner(request, writer)
        writer.close(3, 5, "}")

        // Flexible sizes also offer a 300x50 slot and the exact requested size
        request as BannerAdRequest
        // The unchecked cast above throws ClassCastException for any other BannerRequest type.
        // Example: an adaptive 320x100 request yields format entries for the base banner, 300x50
        // and 320x100.
        if (request.size.isSmart() || request.size.isAdaptive()) {
            JsonWriterHelper.openWithInt(writer, 3, "{", "w", 300)
            writer.name("h")
            writer.int(50)
            writer.close(3, 5, "}")

            writer.open(3, "{")
            writer.name("w")
            writer.int(request.size.width)
            writer.name("h")
            writer.int(request.size.height)
            writer.close(3, 5, "}")
        }

        writer.close(1, 2, "]")
        writer.name("pos")
        writer.int(5)
        val apis = intArrayOf(3, 5, 7)
        writer.name("api")
        writer.open(1, "[")
        for (api in apis) {
            writer.int(api)
        }
        writer.close(1, 2, "]")
        val blockedAttributes = intArrayOf(1, 2, 5, 8, 9, 14, 17)
        writer.name("battr")
        writer.open(1, "[")
        for (attribute in blockedAttributes) {
            writer.int(attribute)
        }
        writer.close(1, 2, "]")
    }

    override fun writeNative(request: AdapterRequest, writer: JsonRequestWriter) {
        // The native object opened here is closed by the last line of the method, after battr.
        JsonWriterHelper.openNamed(writer, "native", 3, "{", "ver")
        writer.string("1.2")

        writer.name("request")
        // The native request is sent as one escaped JSON string, not a nested object, so the
        // writer treats it as a single value; its asset ids 1 to 11 are fixed.
        writer.string(
            "{\"native\":{" +
                    "\"ver\":\"1.2\"," +
                    "\"context\":1," +
                    "\"privacy\":1," +
                    "\"eventtrackers\":[{\"event\":1,\"methods\":[1,2]}]," +
                    "\"assets\":[" +
                    "{\"id\":1,\"title\":{\"len\":140}}," +
                    "{\"id\":2,\"img\":{\"type\":1,\"hmin\":50,\"wmin\":50}}," +
                    "{\"id\":3,\"img\":{\"type\":3,\"hmin\":200,\"wmin\":200}}," +
                    "{\"id\":4,\"data\":{\"type\":1,\"len\":25}}," +
                    "{\"id\":5,\"data\":{\"type\":2,\"len\":140}}," +
                    "{\"id\":6,\"data\":{\"type\":3}}," +
                    "{\"id\":7,\"data\":{\"type\":4}}," +
                    "{\"id\":8,\"data\":{\"type\":6}}," +
                    "{\"id\":9,\"data\":{\"type\":11,\"len\":25}}," +
                    "{\"id\":10,\"data\":{\"type\":12,\"len\":25}}," +
                    "{\"id\":11,\"video\":{\"mimes\":[\"video\\/mp4\"]," +
                    "\"minduration\":0," +
                    "\"maxduration\":60," +
                    "\"protocols\":[2,3]}}" +
                    "]}}"
        )

        // This blocked list differs from the one that writeVideo and writeBanner send.
        val blockedAttributes = intArrayOf(8, 9, 10, 14)
        writer.name("battr")
        writer.open(1, "[")
        for (attribute in blockedAttributes) {
            writer.int(attribute)
        }
        writer.close(1, 2, "]")
        writer.close(3, 5, "}")
    }

    override fun putNumber(key: Int, objectType: Int, value: Double) {
        // Key 103 is sent as 102
        val fixedKey = if (key == 103) 102 else key
        super.putNumber(fixedKey, objectType, value)
    }
}
