/*
 * Only rewarded requests are overridden here; other request kinds keep the AdAdapter behaviour.
 * YandexRewardedLoader is both the SDK's load listener and the returned loader, so the caller
 * holds the object that answers the request.
 */
package com.velvovik.adapters.yango

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.core.AdAdapter
import com.velvovik.mediation.core.ContentLoader
import com.velvovik.mediation.core.VideoRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

/**
 * The Yandex network: loads rewarded ads by the request's unit id.
 */
class YandexAdapter(network: AdNetwork) : AdAdapter(network) {

    override fun loadAd(request: VideoRequest): ContentLoader? {
        val loader = YandexRewardedLoader(request)
        val adLoader = RewardedAdLoader(AdServices.context)
        adLoader.setAdLoadListener(loader)
        // The listener is set before loadAd so the result reaches the loader; the cast assumes the
        // request is a NativeAdRequest, for its unitId.
        adLoader.loadAd(AdRequestConfiguration.Builder((request as NativeAdRequest).unitId).build())
        return loader
    }
}
