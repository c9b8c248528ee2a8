/*
 * Turns each CAS request kind into a Vungle object and returns it as the request's loader. Banners
 * are created without the request, interstitials hand the request to VungleFullscreenAd, and
 * rewarded videos reuse that same class with a RewardedAd built here. Native loads register their
 * listener before loading. The bidding token arrives asynchronously through
 * VungleBidTokenCollector, which holds the request callback.
 */
package com.velvovik.adapters.vungle

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.core.AdAdapter
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.ContentLoader
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.RequestCallback
import com.velvovik.mediation.core.VideoRequest
import com.vungle.ads.NativeAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.VungleAds

/**
 * The Vungle network: banners (loaded when the request hands itself to the returned banner),
 * interstitials, rewarded videos and native ads by the request's placement id and markup, and the
 * bidding token.
 */
class VungleAdapter(network: AdNetwork) : AdAdapter(network) {

    override fun loadAd(request: BannerRequest): ContentLoader? {
        // The request is not passed on; this call only creates the banner object.
        return VungleBannerAd()
    }

    override fun loadAd(request: InterstitialRequest): ContentLoader? {
        return VungleFullscreenAd(request)
    }

    override fun loadAd(request: VideoRequest): ContentLoader? {
        val unitId = (request as NativeAdRequest).unitId
        // The cast reads unitId, so a VideoRequest that is not a NativeAdRequest throws here.
        return VungleFullscreenAd(RewardedAd(AdServices.context, unitId), request)
    }

    override fun loadAd(request: NativeAdRequest): ContentLoader? {
        val loader = VungleNativeLoadListener()
        val nativeAd = NativeAd(AdServices.context, request.unitId)
        loader.request = request
        loader.nativeAd = nativeAd
        nativeAd.setAdListener(loader)
        // The listener is set first so the load's callbacks reach the loader; the markup passed is
        // whatever the request holds at this moment.
        nativeAd.load(request.markup)
        return loader
    }

    override fun collectSignals(request: RequestCallback) {
        VungleAds.getBiddingToken(AdServices.context, VungleBidTokenCollector(request))
    }
}
