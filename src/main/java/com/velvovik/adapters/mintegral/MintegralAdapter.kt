/*
 * Builds one Mintegral load for each CAS request kind and returns the object that will answer it.
 * Every path except native casts the request to NativeAdRequest to read unitId and markup, takes
 * the placement id from RequestHelpers, makes the returned ad the SDK listener and only then
 * starts the load. The SDK object is stored on the returned ad. Native requests work differently:
 * the loader only gets the request here and is posted to the main thread.
 */
package com.velvovik.adapters.mintegral

import android.support.v4.media.session.RequestHelpers
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.core.AdAdapter
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.ContentLoader
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.VideoRequest
import com.velvovik.sdk.base.BaseScheduler
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler

/**
 * The Mintegral network: banners, interstitials (mode 0), rewarded videos (mode 1) and native ads.
 * A request with markup loads the bid response through the bid handler, else the unit id loads
 * through the plain handler. The returned ad answers the request from the SDK's callbacks.
 */
class MintegralAdapter(network: AdNetwork) : AdAdapter(network) {

    override fun loadAd(request: BannerRequest): ContentLoader? {
        // The cast assumes every BannerRequest given here is a NativeAdRequest; any other type
        // throws ClassCastException before a view is made.
        val impl = request as NativeAdRequest
        val ad = MintegralBannerAd()
        val view = MBBannerView(AdServices.contextService.appContext())
        view.init(RequestHelpers.mintegralPlacementId(request), impl.unitId)
        // The ad becomes the listener and gets the request before the load starts, so any callback
        // from this load reaches an ad that can already answer it.
        view.setBannerAdListener(ad)
        ad.bannerView = view
        ad.request = request
        val markup = impl.markup
        // A non-null markup is a bid response and goes through loadFromBid; a null markup falls
        // back to a plain load of the placement and unit id.
        if (markup != null) view.loadFromBid(markup) else view.load()
        return ad
    }

    override fun loadAd(request: InterstitialRequest): ContentLoader? {
        val impl = request as NativeAdRequest
        val context = AdServices.contextService.appContext()
        val ad = MintegralFullscreenAd(0)
        ad.request = request
        val markup = impl.markup
        if (markup != null) {
            // The bid and plain handlers are separate SDK classes, so the ad keeps whichever was
            // built in its own field and leaves the other untouched.
            val handler = MBBidNewInterstitialHandler(context, RequestHelpers.mintegralPlacementId(request), impl.unitId)
            ad.bidHandler = handler
            // Extras go on the handler before the listener and the load, so they are already set
            // when loading starts.
            RequestHelpers.applyMintegralExtras(request, handler)
            handler.setInterstitialVideoListener(ad)
            handler.loadFromBid(markup)
        } else {
            val handler = MBNewInterstitialHandler(context, RequestHelpers.mintegralPlacementId(request), impl.unitId)
            ad.nonBidHandler = handler
            RequestHelpers.applyMintegralExtras(request, handler)
            handler.setInterstitialVideoListener(ad)
            handler.load()
        }
        return ad
    }

    override fun loadAd(request: VideoRequest): ContentLoader? {
        val impl = request as NativeAdRequest
        val context = AdServices.contextService.appContext()
        // Same shape as the interstitial path, but with the reward video handlers and their
        // setRewardVideoListener.
        val ad = MintegralFullscreenAd(1)
        ad.request = request
        val markup = impl.markup
        if (markup != null) {
            val handler = MBBidRewardVideoHandler(context, RequestHelpers.mintegralPlacementId(request), impl.unitId)
            ad.bidHandler = handler
            RequestHelpers.applyMintegralExtras(request, handler)
            handler.setRewardVideoListener(ad)
            handler.loadFromBid(markup)
        } else {
            val handler = MBRewardVideoHandler(context, RequestHelpers.mintegralPlacementId(request), impl.unitId)
            ad.nonBidHandler = handler
            RequestHelpers.applyMintegralExtras(request, handler)
            handler.setRewardVideoListener(ad)
            handler.load()
        }
        return ad
    }

    override fun loadAd(request: NativeAdRequest): ContentLoader? {
        // The loader is returned at once, before any SDK call has run; the load happens later on
        // the main thread.
        val loader = MintegralNativeLoader()
        loader.request = request
        // The loader starts the SDK load on the main thread.
        BaseScheduler.runOnMainThread(loader)
        return loader
    }
}
