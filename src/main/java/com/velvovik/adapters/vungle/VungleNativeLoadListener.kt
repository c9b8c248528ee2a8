package com.velvovik.adapters.vungle

import com.bumptech.glide.MediaHelper
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.core.AdContentLoader
import com.velvovik.mediation.core.AdapterRequest
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError

/**
 * Listener used while a native ad loads. Only the load result is acted on; every other callback is
 * ignored.
 */
internal class VungleNativeLoadListener : AdContentLoader, BaseAdListener {

    var request: AdapterRequest? = null
    var nativeAd: NativeAd? = null

    override fun onAdLoaded(baseAd: BaseAd) {
        val request = request
        val nativeAd = nativeAd
        // The loaded ad takes over the SDK callbacks. The request is cleared after reporting, so a
        // repeated load sends no second result.
        if (request != null && nativeAd != null) {
            val ad = VungleNativeAd(nativeAd)
            nativeAd.setAdListener(ad)
            (request as NativeAdRequest).onContentLoaded(ad)
            this.request = null
        }
    }

    override fun onAdStart(baseAd: BaseAd) {
        // Empty
    }

    override fun onAdImpression(baseAd: BaseAd) {
        // Empty
    }

    override fun onAdClicked(baseAd: BaseAd) {
        // Empty
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        // Empty
    }

    override fun onAdEnd(baseAd: BaseAd) {
        // Empty
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, error: VungleError) {
        val request = request
        // The request is cleared after reporting, so a repeated failure sends no second error.
        if (request != null) {
            (request as NativeAdRequest).onLoadError(MediaHelper.mapVungleError(error))
            this.request = null
        }
        // Dropped on every failure, even when the request was already reported.
        nativeAd = null
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        // Empty
    }

}
