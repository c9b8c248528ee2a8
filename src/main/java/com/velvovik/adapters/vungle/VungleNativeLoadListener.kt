package com.velvovik.adapters.vungle

import com.bumptech.glide.c_2
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.core.AdContentLoader
import com.velvovik.mediation.core.AdRequest2
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError

/**
 * Listener used while a native ad loads. Only a load failure is acted on; every other callback is
 * ignored.
 */
internal class VungleNativeLoadListener : AdContentLoader, BaseAdListener {

    var request: AdRequest2? = null
    var nativeAd: NativeAd? = null

    override fun onAdLoaded(baseAd: BaseAd) {
        // Empty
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
            (request as NativeAdRequest).onLoadError(c_2.K(error))
            this.request = null
        }
        // Dropped on every failure, even when the request was already reported.
        nativeAd = null
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        // Empty
    }

}
