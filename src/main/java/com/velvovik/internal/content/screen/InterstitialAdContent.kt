package com.velvovik.internal.content.screen

import android.app.Activity
import com.velvovik.adapters.exchange.rendering.sdk.ActivityContextService
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.BaseScheduler
import state.AdState

/**
 * The ad manager's interstitial content, shown over the state's activity. A show that waits for
 * the load ([AdState.showPending]) happens as soon as the ad is ready; the state's listener is
 * told when the ad shows and closes.
 */
class InterstitialAdContent(activity: Activity, casId: String, @JvmField val state: AdState) :
    FullscreenAdContent(activity, casId, AdFormat.INTERSTITIAL) {

    init {
        // The network shows the ad over the activity the ad manager attached last.
        contextProvider = object : ActivityContextService {
            override fun activity(): Activity? = state.activity as Activity?
        }
    }

    override fun onAdReady(ad: MediationAd) {
        super.onAdReady(ad)
        BaseScheduler.runOnMainThread {
            val activity = state.activity as Activity?
            if (state.showPending && activity != null && isAdReady()) {
                state.showPending = false
                show(activity)
            }
        }
    }

    override fun onAdShown(ad: MediationAd) {
        state.listener?.onPause()
    }

    override fun onAdClosed(ad: MediationAd) {
        super.onAdClosed(ad)
        state.listener?.onAdClosed()
    }
}
