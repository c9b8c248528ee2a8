/*
 * Wraps any BaseFullscreenAd and starts loading it as soon as the object is built. The first load
 * result answers the request once, and the request is then cleared. showScreen plays the ad in the
 * activity taken from the listener's context service. Start, impression, click, end, reward and
 * playback-failure callbacks are sent on to the listener as shown, impression, clicked, closed,
 * rewarded and failed-to-show events.
 */
package com.velvovik.adapters.vungle

import android.app.Activity
import com.bumptech.glide.MediaHelper
import com.velvovik.adapters.exchange.rendering.sdk.ActivityContextService
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdContentLoader
import com.velvovik.mediation.core.AdapterAdBase
import com.velvovik.mediation.core.FullscreenInstance
import com.velvovik.mediation.core.FullscreenRequest
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.InterstitialAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleError

internal class VungleFullscreenAd(
    private val fullscreenAd: BaseFullscreenAd,
    request: FullscreenRequest
) : AdapterAdBase(), RewardedAdListener, FullscreenInstance, AdContentLoader {

    /**
     * Set to null after the first load result, so the request gets at most one answer.
     */
    private var request: FullscreenRequest? = request

    /**
     * The request property is declared above this block, so it is already set if the SDK reports
     * the load result straight away.
     */
    init {
        fullscreenAd.setAdListener(this)
        fullscreenAd.load((request as NativeAdRequest).markup)
    }

    /**
     * The secondary constructor always builds an InterstitialAd for the request's unitId. Other
     * fullscreen types have to be passed in through the primary constructor.
     */
    constructor(request: FullscreenRequest
    ) : this(InterstitialAd(AdServices.context, (request as NativeAdRequest).unitId), request)

    override fun destroy() {
        super.destroy()
        // Only the listener is detached, so SDK events sent after destroy are dropped.
        fullscreenAd.setAdListener(null)
    }

    override fun showScreen(listener: AdEventListener) {
        // The listener's contextService must be an ActivityContextService; otherwise the cast
        // throws before anything plays.
        val activity: Activity = (listener.contextService as ActivityContextService).getActivity()
        fullscreenAd.play(activity)
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        val request = request
        if (request != null) {
            request.onLoaded(this)
            this.request = null
        }
    }

    override fun onAdStart(baseAd: BaseAd) {
        // The SDK's start of playback is reported as the ad being shown.
        listener?.onAdShown(this)
    }

    override fun onAdImpression(baseAd: BaseAd) {
        listener?.onAdImpression(this)
    }

    override fun onAdClicked(baseAd: BaseAd) {
        listener?.onAdClicked(this)
    }

    override fun onAdEnd(baseAd: BaseAd) {
        // The end of the ad is reported as a close.
        listener?.onAdClosed(this)
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        // Empty
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, error: VungleError) {
        val request = request
        if (request != null) {
            (request as NativeAdRequest).onLoadError(MediaHelper.mapVungleError(error))
            this.request = null
        }
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, error: VungleError) {
        listener?.onAdFailedToShow(this, MediaHelper.mapVungleError(error))
    }

    override fun onAdRewarded(baseAd: BaseAd) {
        listener?.onAdRewarded(this)
    }
}
