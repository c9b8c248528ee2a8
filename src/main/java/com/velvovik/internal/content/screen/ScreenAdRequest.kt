/*
 * One request object serves interstitial, video and rewarded loads, so each mediation loadAd
 * overload accepts it; a network's loaded fullscreen ad returns through onLoaded.
 */
package com.velvovik.internal.content.screen

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.core.FullscreenInstance
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.mediation.core.VideoRequest
import com.velvovik.sdk.AdFormat

/**
 * A request for an interstitial, a rewarded video or an app open ad.
 */
class ScreenAdRequest(format: AdFormat, casId: String) : NativeAdRequest(format, casId),
    InterstitialRequest, VideoRequest, RewardedRequest {

    override fun onLoaded(ad: FullscreenInstance) {
        // The cast requires every loaded FullscreenInstance to also be a MediationAd, otherwise it
        // throws ClassCastException.
        handleLoadedAd(ad as MediationAd, null)
    }
}
