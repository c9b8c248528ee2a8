/*
 * Builds the JSON body of an OpenRTB 2.x bid request for a single ad unit and tags the HTTP
 * request with the protocol minor version. buildBody writes the fixed top-level fields and then
 * calls open hooks (writeImp, writeApp, writeUser, writeRegsExtra, writeBlocklists), so subclasses
 * can change one section while the outer key order stays fixed. Device, privacy and consent values
 * are read from AdServices each time the body is built. Every open on the JsonWriter must be
 * matched by a close in reverse order, and each hook writes into whatever object is open when it
 * is called.
 */
package com.velvovik.internal.bidding

import okhttp3.Request
import android.os.Build
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.bidding.source.BidJsonHelpers
import com.velvovik.internal.content.banner.BannerAdRequest
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.mediation.MediationNetworkConfig
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.core.AdapterRequest
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.sdk.AdFormat
import java.util.Locale

/**
 * openRtbVersion is the minor version sent in the X-OpenRTB-Version header; the other constructor
 * arguments pass to BiddingLogSource unchanged.
 */
abstract class OpenRtbBidRequest(
    data: MediationNetworkConfig,
    request: NativeAdRequest,
    endpoint: String,
    val openRtbVersion: Int
) : BiddingLogSource(data, request, endpoint) {

    // Builds the OpenRTB 2.x bid request body.
    final override fun buildBody(): String {
        val json = JsonWriter()
        // The root object stays open until the last close, so every section below is a key of it;
        // at 1, tmax 4000 and the USD currency are fixed for every request.
        json.open(3, "{")
        json.writeKey("id")
        json.writeString(requestId)
        json.writeKey("at")
        json.writeInt(1)
        json.writeKey("tmax")
        json.writeInt(4000)
        json.writeKey("cur")
        json.open(1, "[")
        json.writeString("USD")
        json.close(1, 2, "]")
        // test=1 is added only in test mode; otherwise the key is left out rather than sent as 0.
        if (AdServices.isTestMode()) {
            json.writeKey("test")
            json.writeInt(1)
        }
        // imp is an array holding exactly one impression object, which writeImp fills.
        json.writeKey("imp")
        json.open(1, "[")
        json.open(3, "{")
        writeImp(json)
        json.close(3, 5, "}")
        json.close(1, 2, "]")

        json.writeKey("app")
        json.open(3, "{")
        writeApp(json)
        json.close(3, 5, "}")

        json.writeKey("user")
        json.open(3, "{")
        writeUser(json)
        json.close(3, 5, "}")

        json.writeKey("regs")
        json.open(3, "{")
        val privacy = AdServices.privacy
        // coppa is written only when the privacy setting returns a value, as 1 or 0; gdpr below is
        // always written.
        val coppa = privacy.coppa()
        if (coppa != null) {
            json.writeKey("coppa")
            json.writeInt(if (coppa) 1 else 0)
        }
        val gdpr = if (privacy.gdpr()) 1 else 0
        json.writeKey("gdpr")
        json.writeInt(gdpr)
        val consent = AdServices.consent
        val gpp = consent.gppString
        // gpp_sid needs both a gpp string and at least one section id, so an empty id list leaves
        // gpp_sid out.
        if (gpp != null) {
            json.writeKey("gpp")
            json.writeString(gpp)
            val sids = consent.gppSectionIds
            if (sids != null && sids.isNotEmpty()) {
                json.writeKey("gpp_sid")
                json.open(1, "[")
                for (sid in sids) {
                    json.writeInt(sid)
                }
                json.close(1, 2, "]")
            }
        }
        // us_privacy is sent only when the regulation is exactly "ccpa" and usPrivacy() returns a
        // value; under any other regulation it is skipped even if a string exists.
        val usPrivacy = if (privacy.regulation == "ccpa")
            privacy.usPrivacy() else null
        if (usPrivacy != null) {
            json.writeKey("us_privacy")
            json.writeString(usPrivacy)
        }
        // regs.ext gets the gdpr value and us_privacy again. It is still open when writeRegsExtra
        // runs, so subclass fields land in regs.ext.
        BidJsonHelpers.putNamedObject(json, "ext", 3, "{", "gdpr")
        json.writeInt(gdpr)
        if (usPrivacy != null) {
            json.writeKey("us_privacy")
            json.writeString(usPrivacy)
        }
        writeRegsExtra(json)
        // The first close ends regs.ext and the second ends regs; dropping either would leave
        // device nested inside regs.
        json.close(3, 5, "}")
        json.close(3, 5, "}")

        // This opens device and starts its geo key; the next open gives geo its own object, filled
        // by the same writeGeo call as user.geo.
        BidJsonHelpers.putNamedObject(json, "device", 3, "{", "geo")
        json.open(3, "{")
        AdServices.geo.writeGeo(json)
        json.close(3, 5, "}")

        json.writeKey("ua")
        val device = AdServices.device
        json.writeValue(device.userAgent)
        json.writeKey("dnt")
        json.writeInt(0)
        json.writeKey("lmt")
        // lmt is 0 only when lmtMode equals 3; any other mode sends 1.
        json.writeInt(if (device.lmtMode != 3) 1 else 0)
        json.writeKey("js")
        json.writeInt(1)

        val ip = device.ip
        if (ip != null) {
            json.writeKey("ip")
            json.writeString(ip)
        }
        val ipv6 = device.ipv6
        if (ipv6 != null) {
            json.writeKey("ipv6")
            json.writeString(ipv6)
        }
        // ifa is sent only when isAdIdAllowed() is true and the id is known, so a subclass that
        // overrides the check also controls this field.
        if (isAdIdAllowed()) {
            val ifa = device.ifa
            if (ifa != null) {
                json.writeKey("ifa")
                json.writeString(ifa)
            }
        }
        json.writeKey("devicetype")
        json.writeInt(device.deviceType)
        json.writeKey("make")
        json.writeString(Build.MANUFACTURER)
        json.writeKey("model")
        json.writeString(Build.MODEL)
        json.writeKey("os")
        json.writeString("Android")
        json.writeKey("osv")
        json.writeString(Build.VERSION.RELEASE)
        json.writeKey("language")
        json.writeString(Locale.getDefault().language)
        json.writeKey("carrier")
        json.writeString(device.carrier)

        val mccmnc = device.mccmnc
        if (mccmnc != null) {
            json.writeKey("mccmnc")
            json.writeString(mccmnc)
        }

        json.writeKey("connectiontype")
        json.writeInt(AdServices.connection.connectionType())
        json.writeKey("hwv")
        json.writeString(Build.DEVICE)

        // Screen size and density come from the application context's display metrics: w and h in
        // pixels, pxratio as the density factor, ppi as the density dpi.
        val dm = AdServices.contextHolder.context.resources.displayMetrics
        json.writeKey("w")
        json.writeInt(dm.widthPixels)
        json.writeKey("h")
        json.writeInt(dm.heightPixels)
        json.writeKey("pxratio")
        json.writeValue(dm.density)
        json.writeKey("ppi")
        json.writeInt(dm.densityDpi)

        json.writeKey("ext")
        json.open(3, "{")
        // The device ext object is always written, but it stays empty when no app set id is known;
        // the same id fills both ifv and appsetid.
        val setId = device.appSetId
        if (setId != null) {
            json.writeKey("ifv")
            json.writeString(setId)
            json.writeKey("appsetid")
            json.writeString(setId)
            json.writeKey("appsetidscope")
            json.writeInt(device.appSetIdScope)
        }
        json.close(3, 5, "}")

        // Ends device. The blocklists then go at root level, and the root itself is closed last.
        json.close(3, 5, "}")

        writeBlocklists(json)

        json.close(3, 5, "}")
        return json.builder.toString()
    }

    override fun createHttpRequest(url: String): Request.Builder {
        // Keeps what the parent put on the builder and adds the version header, e.g.
        // openRtbVersion 5 gives "2.5".
        val request = super.createHttpRequest(url)
        request.addHeader("X-OpenRTB-Version", "2.$openRtbVersion")
        return request
    }

    /**
     * Ad ID use is refused only when lmtFlag is 1; this check gates ifa in device and in user.
     */
    open fun isAdIdAllowed(): Boolean {
        return AdServices.privacy.lmtFlag != 1
    }

    /**
     * id and tagid are each skipped when null, secure comes from the device, and exp is fixed at
     * 14400. rwdd is 1 only for REWARDED. Banner formats get instl 0 and a banner object, native
     * gets instl 0 and a native object, and every other format goes to writeVideo, which writes
     * instl 1 itself.
     */
    open fun writeImp(json: JsonWriter) {
        requestId?.let {
            json.writeKey("id")
            json.writeString(it)
        }
        request.unitId?.let {
            json.writeKey("tagid")
            json.writeString(it)
        }
        val bidFloor = bidFloor()
        json.writeKey("bidfloor")
        json.writeDouble(bidFloor)
        json.writeKey("bidfloorcur")
        json.writeString("USD")
        BidJsonHelpers.putIntPair(
            json, "secure", AdServices.device.secure, "exp", 14400
        )
        val rwdd = if (request.format == AdFormat.REWARDED) 1 else 0
        json.writeKey("rwdd")
        json.writeInt(rwdd)
        if (request.format.isBanner()) {
            json.writeKey("instl")
            json.writeInt(0)
            json.writeKey("banner")
            json.open(3, "{")
            // Banner formats must be a BannerRequest here and a BannerAdRequest in writeBanner; a
            // request of another type makes the cast throw.
            writeBanner(request as BannerRequest, json)
            json.close(3, 5, "}")
        } else if (request.format == AdFormat.NATIVE) {
            json.writeKey("instl")
            json.writeInt(0)
            writeNative(request, json)
        } else {
            writeVideo(json)
        }
    }

    /**
     * Writes the video object: MP4 and 3GPP, durations 5 to 61, linear.
     */
    open fun writeVideo(json: JsonWriter) {
        json.writeKey("instl")
        json.writeInt(1)
        json.writeKey("video")
        json.open(3, "{")

        val mimes = arrayOf("video/mp4", "video/3gpp")
        json.writeKey("mimes")
        json.open(1, "[")
        for (mime in mimes) {
            json.writeString(mime)
        }
        json.close(1, 2, "]")

        BidJsonHelpers.putIntPair(
            json, "pos", 7, "placement", 5
        )
        BidJsonHelpers.putIntPair(json, "minduration", 5, "maxduration", 61)
        json.writeKey("linearity")
        json.writeInt(1)
        // A rewarded request with lmtFlag other than 1 is unskippable (skip 0); anything else can
        // be skipped after 5. An interstitial, or a rewarded request with lmtFlag 1, goes to the
        // else branch. This reads lmtFlag directly, so overriding isAdIdAllowed does not change
        // it.
        if (request.format == AdFormat.REWARDED &&
            AdServices.privacy.lmtFlag != 1) {
            json.writeKey("skip")
            json.writeInt(0)
        } else {
            BidJsonHelpers.putIntPair(json, "skip", 1, "skipafter", 5)
        }
        json.close(3, 5, "}")
    }

    /**
     * Empty hook called while regs.ext is open; an override adds keys there and must leave the
     * writer's nesting as it found it.
     */
    open fun writeRegsExtra(json: JsonWriter) {

    }

    /**
     * Each of bcat, badv and bapp is written as a string array only when its set is non-null; an
     * empty set still gives an empty array.
     */
    open fun writeBlocklists(json: JsonWriter) {
        val bcat = AdServices.device.bcatSet
        if (bcat != null) {
            json.writeKey("bcat")
            json.open(1, "[")
            for (cat in bcat) {
                json.writeString(cat)
            }
            json.close(1, 2, "]")
        }
        val badv = AdServices.device.badvSet
        if (badv != null) {
            json.writeKey("badv")
            json.open(1, "[")
            for (cat in badv) {
                json.writeString(cat)
            }
            json.close(1, 2, "]")
        }
        val bapp = AdServices.device.bappSet
        if (bapp != null) {
            json.writeKey("bapp")
            json.open(1, "[")
            for (cat in bapp) {
                json.writeString(cat)
            }
            json.close(1, 2, "]")
        }
    }

    open fun writeUser(json: JsonWriter) {
        // The user id is the first non-null of ifa (only when the ad ID is allowed), appSetId, and
        // fallbackId (only when the ad ID is allowed), then AdServices.fallbackUserId. If all are
        // null, id is left out.
        val deviceId = AdServices.device.run {
            (if (isAdIdAllowed()) ifa else null) ?: appSetId ?: (if (isAdIdAllowed()) fallbackId else null)
        } ?: AdServices.fallbackUserId

        if (deviceId != null) {
            json.writeKey("id")
            json.writeString(deviceId)
        }
        // user.geo holds the same writeGeo output as device.geo.
        json.writeKey("geo")
        json.open(3, "{")
        AdServices.geo.writeGeo(json)
        json.close(3, 5, "}")
    }

    open fun writeApp(json: JsonWriter) {
        // bundle is the application package name. storeurl, name and cat appear only when set,
        // while privacypolicy is always 1 and ver is always written.
        val bundleId = AdServices.contextHolder.context.applicationContext.packageName
        json.writeKey("bundle")
        json.writeString(bundleId)
        val device = AdServices.device
        device.storeUrl?.let {
            json.writeKey("storeurl")
            json.writeString(it)
        }
        json.writeKey("privacypolicy")
        json.writeInt(1)
        device.appName?.let {
            json.writeKey("name")
            json.writeString(it)
        }
        json.writeKey("ver")
        json.writeString(device.appVersion)
        device.categories?.let {
            json.writeKey("cat")
            json.open(1, "[")
            for (category in it) {
                json.writeString(category)
            }
            json.close(1, 2, "]")
        }
    }

    open fun writeBanner(request: BannerRequest, json: JsonWriter) {
        val bannerRequest = request as BannerAdRequest
        // Size types 0, 1 and 2 map to the fixed sizes 320x50, 728x90 and 300x250; any other type
        // sends the request's own width and height.
        when (bannerRequest.sizeType) {
            0 ->
                BidJsonHelpers.putIntPair(json, "w", 320, "h", 50)
            1 ->
                BidJsonHelpers.putIntPair(json, "w", 728, "h", 90)
            2 ->
                BidJsonHelpers.putIntPair(json, "w", 300, "h", 250)
            else -> {
                json.writeKey("w")
                json.writeInt(bannerRequest.size.width)
                json.writeKey("h")
                json.writeInt(bannerRequest.size.height)
            }
        }
    }

    open fun writeNative(request: AdapterRequest, json: JsonWriter) {
        // native.request carries the native request as one JSON text string rather than a nested
        // object; ver 1.2 follows in the same native object.
        BidJsonHelpers.putNamedObject(json, "native", 3, "{", "request")
        // The string asks for eleven assets: a title up to 140 characters, two images with minimum
        // sizes, seven data fields and one MP4 video.
        val assets = """{"native":{"ver":"1.2","context":1,"privacy":1,"eventtrackers":[{"event":1,"methods":[1,2]}],"assets":[{"id":1,"title":{"len":140}},{"id":2,"img":{"type":1,"hmin":50,"wmin":50}},{"id":3,"img":{"type":3,"hmin":200,"wmin":200}},{"id":4,"data":{"type":1,"len":25}},{"id":5,"data":{"type":2,"len":140}},{"id":6,"data":{"type":3}},{"id":7,"data":{"type":4}},{"id":8,"data":{"type":6}},{"id":9,"data":{"type":11,"len":25}},{"id":10,"data":{"type":12,"len":25}},{"id":11,"video":{"mimes":["video\/mp4"],"minduration":0,"maxduration":60,"protocols":[2,3]}}]}}"""
        json.writeString(assets)
        json.writeKey("ver")
        json.writeString("1.2")
        json.close(3, 5, "}")
    }

    companion object {

        @JvmStatic
        fun isPortrait(): Boolean {
            val dm = AdServices.contextHolder.context.resources.displayMetrics
            return dm.widthPixels < dm.heightPixels
        }

        @JvmStatic
        fun putScreenSize(portraitFlag: Boolean, json: JsonWriter) {
            // Device types 1 and 4 get 320x480 and all others 768x1024. A false portraitFlag swaps
            // the pair, so type 1 in landscape sends w 480 and h 320.
            val type = AdServices.device.deviceType
            val isPhone = type == 1 ||
                    type == 4
            val width = if (isPhone) 320 else 768
            val height = if (isPhone) 480 else 1024
            if (portraitFlag) BidJsonHelpers.putIntPair(json, "w", width, "h", height)
            else BidJsonHelpers.putIntPair(json, "w", height, "h", width)
        }
    }
}
