/*
 * Runs one Mintegral native load and hands the result to MintegralNativeAd. run picks a bid
 * handler when the request carries markup and a non-bid handler otherwise, sets this object as its
 * listener and starts the load. onAdLoaded builds the ad from the first campaign, clears request
 * and starts the image load, while a load error or an empty result reports an error and releases
 * both handlers. Click and impression events from the handler reach the ad's listener only after
 * nativeAd is set.
 */
package com.velvovik.adapters.mintegral

import android.support.v4.media.session.RequestHelpers
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.core.AdEventListener
import com.velvovik.mediation.core.AdapterRequest
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.NativeListener

internal class MintegralNativeLoader : AdEventListener, NativeListener.NativeAdListener, Runnable {

    var request: AdapterRequest? = null
    var bidHandler: MBBidNativeHandler? = null
    var handler: MBNativeHandler? = null
    var nativeAd: MintegralNativeAd? = null

    override fun onAdClick(campaign: Campaign?) {
        // Ignored until onAdLoaded has created nativeAd.
        val ad = nativeAd
        ad?.listener?.onAdClicked(ad ?: return)
    }

    override fun onLoggingImpression(adsourceType: Int) {
        val ad = nativeAd
        ad?.listener?.onAdImpression(ad ?: return)
    }

    override fun onAdLoadError(msg: String?) {
        request?.let { (it as NativeAdRequest).onLoadError(RequestHelpers.mintegralError(msg)) }
        request = null
        // On failure both handlers are released and dropped; after success they stay here and are
        // also passed to the ad, whose destroy releases them.
        handler?.release()
        handler = null
        bidHandler?.bidRelease()
        bidHandler = null
    }

    override fun run() {
        // Does nothing once the request has been answered or cleared.
        val req = request ?: return
        val nativeRequest = req as NativeAdRequest
        var nativeProperties: MutableMap<String, Any>
        val spot = nativeRequest.unitId
        // Markup present means a bid load of that markup; in both branches the property map asks
        // for one ad with video support.
        if (nativeRequest.markup != null) {
            nativeProperties = MBBidNativeHandler.getNativeProperties(RequestHelpers.mintegralPlacementId(req), spot)
            nativeProperties["ad_num"] = 1
            nativeProperties["videoSupport"] = true
            val bidNative = MBBidNativeHandler(nativeProperties, AdServices.contextService.appContext())
            bidHandler = bidNative
            RequestHelpers.applyMintegralExtras(req, bidNative)
            bidNative.setAdListener(this)
            bidNative.bidLoad(nativeRequest.markup)
        } else {
            nativeProperties = MBNativeHandler.getNativeProperties(RequestHelpers.mintegralPlacementId(req), spot)
            nativeProperties["ad_num"] = 1
            nativeProperties["videoSupport"] = true
            val firstNative = MBNativeHandler(nativeProperties, AdServices.contextService.appContext())
            handler = firstNative
            RequestHelpers.applyMintegralExtras(req, firstNative)
            firstNative.setAdListener(this)
            firstNative.load()
        }
    }

    override fun onAdLoaded(list: MutableList<Campaign>?, templateType: Int) {
        // Does nothing once request is cleared. An empty list is reported as a load error.
        val req = request ?: return
        val campaign = list?.firstOrNull()
        if (campaign == null) {
            onAdLoadError("No fill")
            return
        }
        // The ad takes the campaign and the handler in use; it answers the request once its icon
        // has loaded.
        val ad = MintegralNativeAd(campaign, req, handler, bidHandler)
        nativeAd = ad
        // Cleared here so any later load callback on this loader no longer reports to the request.
        request = null
        campaign.loadImageUrlAsyncWithBlock(ad)
    }

    override fun onAdFramesLoaded(list: MutableList<Frame>?) {
    }
}
