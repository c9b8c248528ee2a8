/*
 * Wraps a loaded Yandex rewarded ad so the mediation core can show it and receive its events.
 * showScreen registers this object as the ad's event listener and then shows the ad. Each SDK
 * callback is forwarded to the mediation listener with this bridge as the source, and impressions
 * go to reportImpression.
 */
package com.velvovik.adapters.yango

import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdapterAdBase
import com.velvovik.mediation.core.FullscreenInstance
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import errors.AdError2

class RewardedAdBridge(
    val rewardedAd: RewardedAd
) : AdapterAdBase(), FullscreenInstance, RewardedAdEventListener {

    /**
     * creativeId is set once from the ad info when the bridge is built, before any show.
     */
    init {
        creativeId = rewardedAd.info.extractCreativeId()
    }

    override fun showScreen(listener: AdEventListener) {
        // Returns without showing when no activity can be found; the event listener is set before
        // show so that no callback is missed.
        val activity = listener.findActivity(this) ?: return
        rewardedAd.setAdEventListener(this)
        rewardedAd.show(activity)
    }

    override fun onAdDismissed() {
        listener?.onAdDismissed(this)
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        reportImpression(impressionData)
    }

    override fun onRewarded(reward: Reward) {
        listener?.onUserEarnedReward(this)
    }

    /**
     * Show failures are passed on with code 0 and the SDK's description text.
     */
    override fun onAdFailedToShow(adError: AdError) {
        listener?.onAdFailedToShow(this, AdError2(
            0,
            adError.description
        ))
    }

    override fun onAdShown() {
        listener?.onAdShown(this)
    }

}
