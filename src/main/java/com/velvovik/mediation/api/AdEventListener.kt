package com.velvovik.mediation.api

import android.app.Activity
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.core.ContentLoader
import com.velvovik.mediation.core.MediationAd
import model.AdError2

/**
 * Listener of one ad or one request. As an ad listener it receives the show events; as a request
 * listener it receives the load result. Every event does nothing unless overridden.
 */
interface AdEventListener {

    /** The service that knows the activity to show in, or null. */
    val contextService: Any?
        get() = null

    fun findActivity(ad: MediationAd): Activity? = null

    fun getLogTag(): String? = null

    fun onAdImpression(ad: MediationAd) {}

    fun onAdClicked(ad: MediationAd) {}

    /** A tap that the ad routes through the SDK; counted as a click. */
    fun handleClick(ad: MediationAd) {
        onAdClicked(ad)
    }

    fun onAdShown(ad: MediationAd) {}

    fun onAdClosed(ad: MediationAd) {}

    fun onAdHidden(ad: MediationAd) {}

    fun onAdDismissed(ad: MediationAd) {
        onAdClosed(ad)
    }

    fun onAdFailedToShow(ad: MediationAd, error: AdError2) {}

    fun onAdFailed(ad: MediationAd, error: AdError2) {
        onAdFailedToShow(ad, error)
    }

    fun onAdRewarded(ad: MediationAd) {}

    fun onRewarded(ad: MediationAd) {
        onAdRewarded(ad)
    }

    fun onUserEarnedReward(ad: MediationAd) {
        onAdRewarded(ad)
    }

    fun onLoaded(request: NativeAdRequest, loader: ContentLoader?) {}

    fun onContentLoaded(request: NativeAdRequest, ad: MediationAd) {}

    fun onError(request: NativeAdRequest, error: AdError2) {}
}
