/*
 * Adapts a Mintegral banner view to the mediation banner interface. The caller assigns bannerView
 * and request, then the SDK's BannerAdListener callbacks drive the rest. A load success or failure
 * answers request once and clears it, so later load callbacks are ignored, while impression, click
 * and full-screen open and close events go to listener. createView returns the same view each
 * time, and destroy detaches it and posts it to the scheduler.
 */
package com.velvovik.adapters.mintegral

import app.ads.DispatchRunnable2
import android.support.v4.media.session.RequestHelpers
import android.view.View
import com.velvovik.internal.content.banner.BannerAdRequest
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.AdEventListener
import com.velvovik.mediation.core.AdapterAdBase
import com.velvovik.mediation.core.BannerInstance
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.sdk.base.BaseScheduler
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds

internal class MintegralBannerAd : AdapterAdBase(), BannerInstance,
    AdEventListener, BannerAdListener {

    var bannerView: MBBannerView? = null
    var request: BannerRequest? = null

    override fun createView(request: BannerRequest, listener: MediationAdListener): View {
        // Throws if called before bannerView is assigned or after destroy has cleared it.
        val view: View = bannerView!!

        if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
        return view
    }

    override fun onLoadFailed(ids: MBridgeIds?, msg: String?) {
        // Returns without effect once an earlier load callback has already answered and cleared
        // the request.
        val request = request ?: return
        (request as NativeAdRequest).onLoadError(RequestHelpers.mintegralError(msg))
        this.request = null
    }

    override fun onLoadSuccessed(ids: MBridgeIds?) {
        // creativeId is set before onLoaded, so it is already filled when the request receives
        // this ad.
        creativeId = bannerView?.creativeIdWithUnitId
        (request as BannerAdRequest?)?.onLoaded(this)
        request = null
    }

    override fun onLogImpression(ids: MBridgeIds?) {
        listener?.onAdImpression(this)
    }

    override fun onClick(ids: MBridgeIds?) {
        listener?.onAdClicked(this)
    }

    override fun onLeaveApp(ids: MBridgeIds?) {
    }

    override fun showFullScreen(ids: MBridgeIds?) {
        listener?.onAdShown(this)
    }

    override fun closeFullScreen(ids: MBridgeIds?) {
        listener?.onAdClosed(this)
    }

    override fun onCloseBanner(ids: MBridgeIds?) {
    }

    override fun destroy() {
        super.destroy()
        bannerView?.let {
            // Clearing the field first makes a second destroy call skip this block, so the view is
            // posted only once.
            bannerView = null
            BaseScheduler.post(DispatchRunnable2(it, 25))
        }
    }
}
