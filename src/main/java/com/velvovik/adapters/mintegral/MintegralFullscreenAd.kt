/*
 * Shows a Mintegral interstitial or rewarded video ad, chosen by mode, through a bid handler or a
 * non-bid handler. The load callbacks answer request once and then clear it. A video or resource
 * load success goes through onPreload, which records the creative id and reports the ad loaded,
 * and a load failure reports an error. showScreen tries the bid handler first and falls back to
 * the non-bid one, using each only if it reports ready. Display, click, reward and close events go
 * to listener, and destroy unsets this object as the listener of both handlers.
 */
package com.velvovik.adapters.mintegral

import android.support.v4.media.session.RequestHelpers
import com.velvovik.adapters.exchange.rendering.sdk.ActivityContextService
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.AdEventListener
import com.velvovik.mediation.core.AdapterAdBase
import com.velvovik.mediation.core.FullscreenInstance
import com.velvovik.mediation.core.FullscreenRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.VideoRequest
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.mbridge.msdk.out.strategy.base.BidAdHandler
import com.mbridge.msdk.out.strategy.base.NonBidAdHandler
import errors.AdError2

// Mode 0 drives the interstitial handlers, any other mode the rewarded video handlers.
internal class MintegralFullscreenAd(val mode: Int) : AdapterAdBase(),
    FullscreenInstance, AdEventListener,
    NewInterstitialListener, RewardVideoListener {

    var nonBidHandler: NonBidAdHandler? = null
    var bidHandler: BidAdHandler? = null
    var request: FullscreenRequest? = null

    override fun showScreen(listener: MediationAdListener) {
        try {
            // The context service must be an ActivityContextService; when it yields no activity,
            // each handler's show call without an activity is used instead.
            val activity = (listener.contextService as ActivityContextService).activity()
            // The casts in each branch assume the handler types match mode; a mismatched type
            // throws and is reported through the catch below.
            if (mode == 0) {
                (bidHandler as MBBidNewInterstitialHandler?)?.let { bidHandler ->
                    if (bidHandler.isBidReady) {
                        // Once a handler shows the ad the method returns, so at most one handler
                        // shows per call and the bid handler wins when both are ready.
                        if (activity != null) bidHandler.showFromBid(activity)
                        else bidHandler.showFromBid()
                        return
                    }
                }
                (nonBidHandler as MBNewInterstitialHandler?)?.let { handler ->
                    if (handler.isReady) {
                        if (activity != null) handler.show(activity)
                        else handler.show()
                        return
                    }
                }
            } else {
                (bidHandler as MBBidRewardVideoHandler?)?.let { bidHandler ->
                    if (bidHandler.isBidReady) {
                        if (activity != null) bidHandler.showFromBid(activity)
                        else bidHandler.showFromBid()
                        return
                    }
                }
                (nonBidHandler as MBRewardVideoHandler?)?.let { handler ->
                    if (handler.isReady) {
                        if (activity != null) handler.show(activity)
                        else handler.show()
                        return
                    }
                }
            }
            // Reached only when, for the current mode, neither handler is present and ready.
            listener.onAdFailed(this, AdError2.notReady)
        } catch (e: Throwable) {
            // Any exception, including a failed cast, is reported as an ad failure instead of
            // propagating to the caller.
            listener.onAdFailed(this, RequestHelpers.mintegralError(e.message))
        }
    }

    override fun onLoadSuccess(ids: MBridgeIds?) {
    }

    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
    }

    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        // The rewarded listener's video-load success and the interstitial listener's resource-load
        // success both lead to the same onPreload.
        onPreload()
    }

    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        onPreload()
    }

    override fun onVideoLoadFail(ids: MBridgeIds?, msg: String?) {
        (request as VideoRequest?)?.let { (it as NativeAdRequest).onLoadError(RequestHelpers.mintegralError(msg)) }
        // Cleared even when request was already null, so a later success callback cannot report
        // this ad as loaded after the failure.
        request = null
    }

    override fun onResourceLoadFail(ids: MBridgeIds?, msg: String?) {
        (request as InterstitialRequest?)?.let { (it as NativeAdRequest).onLoadError(RequestHelpers.mintegralError(msg)) }
        request = null
    }

    private fun onPreload() {
        // Example: in mode 1 with a bid rewarded handler present, its creative id is used; the
        // non-bid handler's id is taken only when the bid handler is null or returns null.
        creativeId = if (mode == 0) {
            (bidHandler as MBBidNewInterstitialHandler?)?.creativeIdWithUnitId
                ?: (nonBidHandler as MBNewInterstitialHandler?)?.creativeIdWithUnitId
        } else {
            (bidHandler as MBBidRewardVideoHandler?)?.creativeIdWithUnitId
                ?: (nonBidHandler as MBRewardVideoHandler?)?.creativeIdWithUnitId
        }
        when (mode) {
            0 -> {
                (request as InterstitialRequest?)?.onLoaded(this)
            }
            else -> {
                (request as VideoRequest?)?.onLoaded(this)
            }
        }
        // Clearing request means any further load-success callback reports nothing more.
        request = null
    }

    override fun onShowFail(ids: MBridgeIds?, msg: String?) {
        if (mode == 0) listener?.onAdFailed(this, RequestHelpers.mintegralError(msg))
        else listener?.onAdFailed(this, RequestHelpers.mintegralError(msg))
    }

    override fun onVideoAdClicked(ids: MBridgeIds?) {
        listener?.onAdClicked(this)
    }

    override fun onAdClicked(ids: MBridgeIds?) {
        listener?.onAdClicked(this)
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
    }

    override fun onAdShow(ids: MBridgeIds?) {
        if (mode == 0) listener?.onAdImpression(this)
        else listener?.onAdImpression(this)
    }

    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
        if (mode == 0) {
            listener?.onAdClosed(this)
        } else {
            listener?.apply {
                // A reward is reported only when RewardInfo marks a complete view, so a null info
                // gives no reward, and it is sent before the close event.
                if (info?.isCompleteView == true) onRewarded(this@MintegralFullscreenAd)
                onAdClosed(this@MintegralFullscreenAd)
            }
        }
    }

    override fun onAdCloseWithNIReward(ids: MBridgeIds?, info: RewardInfo?) {
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
    }

    override fun destroy() {
        if (mode == 0) {
            // super.destroy runs first in both modes, then each handler is dropped and its
            // listener unset so it no longer calls back into this object.
            super.destroy()
            (nonBidHandler as MBNewInterstitialHandler?)?.let {
                nonBidHandler = null
                it.setInterstitialVideoListener(null)
            }
            (bidHandler as MBBidNewInterstitialHandler?)?.let {
                bidHandler = null
                it.setInterstitialVideoListener(null)
            }
        } else {
            super.destroy()
            (nonBidHandler as MBRewardVideoHandler?)?.let {
                nonBidHandler = null
                it.setRewardVideoListener(null)
            }
            (bidHandler as MBBidRewardVideoHandler?)?.let {
                bidHandler = null
                it.setRewardVideoListener(null)
            }
        }
    }
}
