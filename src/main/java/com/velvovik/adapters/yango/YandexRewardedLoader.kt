package com.velvovik.adapters.yango

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.core.AdContentLoader
import com.velvovik.mediation.core.FullscreenRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import model.AdError2

/**
 * Answers one rewarded request: the loaded ad wrapped in a [RewardedAdBridge], or the load error
 * with code 0 and the network's description. The request is answered once and then cleared.
 */
internal class YandexRewardedLoader(
    private var request: FullscreenRequest?
) : AdContentLoader, RewardedAdLoadListener {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        val request = request ?: return
        this.request = null
        request.onLoaded(RewardedAdBridge(rewardedAd))
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        val request = request ?: return
        this.request = null
        (request as NativeAdRequest).onLoadError(AdError2(0, error.description))
    }
}
