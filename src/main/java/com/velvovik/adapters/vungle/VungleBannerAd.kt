/*
 * Runs a single banner ad through the SDK's VungleBannerView. loadAd picks layout parameters and
 * an ad size, creates the view, makes this object its listener and starts loading the markup. The
 * SDK then calls back here: the first load result goes to the stored request, which is cleared so
 * it gets only one answer. Later impression, click and playback-failure events go to the listener,
 * if one is set. createView hands over the view that loadAd built, and destroy detaches the view
 * and schedules its teardown.
 */
package com.velvovik.adapters.vungle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.MediaHelper
import com.velvovik.internal.content.banner.BannerAdRequest
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdRequestBase
import com.velvovik.mediation.core.AdapterAdBase
import com.velvovik.mediation.core.BannerAdEvents
import com.velvovik.mediation.core.BannerInstance
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.sdk.base.BaseScheduler
import com.vungle.ads.BannerAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleBannerView
import com.vungle.ads.VungleError

internal class VungleBannerAd : AdapterAdBase(), BannerAdListener, BannerInstance, BannerAdEvents {

    /**
     * Created in loadAd and cleared in destroy; createView depends on it being set in between.
     */
    private var bannerView: VungleBannerView? = null
    /**
     * Holds the pending request until the first load result arrives; null afterwards.
     */
    private var request: BannerRequest? = null

    override fun createView(request: BannerRequest, listener: AdEventListener): View {
        // The !! throws if createView runs before loadAd or after destroy, so loadAd must come
        // first.
        return bannerView!!
    }

    override fun destroy() {
        super.destroy()
        // The local it keeps the view after the field is cleared, so the posted finishAd still
        // reaches it.
        bannerView?.let {
            bannerView = null
            // Detaching the listener first stops any late SDK callbacks from reaching this
            // destroyed object.
            it.setAdListener(null)
            BaseScheduler.post(Runnable { it.finishAd() })
        }
    }

    override fun loadAd(request: AdRequestBase) {
        // Besides checking the type, this cast smart-casts request, which gives access to the
        // unitId and markup used below.
        request as NativeAdRequest
        this.request = request as BannerRequest
        val impl = this.request as BannerAdRequest
        val layoutParams: ViewGroup.LayoutParams
        val bannerSize: VungleAdSize

        val size = impl.adSize
        // Adaptive or inline sizes are used only for inline placements
        if ((size.isAdaptive() || size.isInline()) && VungleAds.isInline(request.unitId)) {
            layoutParams = impl.createAdaptiveLayoutParams()
            bannerSize = VungleAdSize.getAdSizeWithWidthAndHeight(size.width, size.height)
        } else {
            layoutParams = impl.createLayoutParams()
            // sizeId 1 gives a leaderboard and 2 an MREC; any other value, such as 0, gives the
            // standard banner.
            bannerSize = when (impl.sizeId) {
                1 -> VungleAdSize.BANNER_LEADERBOARD
                2 -> VungleAdSize.MREC
                else -> VungleAdSize.BANNER
            }
        }

        val context: Context = AdServices.context
        val bannerView = VungleBannerView(context, request.unitId, bannerSize)
        // The listener is set before load so that no result from the load is missed.
        bannerView.setAdListener(this)
        bannerView.layoutParams = layoutParams
        bannerView.load(request.markup)
        this.bannerView = bannerView
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        // A local copy allows a smart cast. Clearing the field limits the request to a single
        // answer.
        val request = request
        if (request != null) {
            (request as BannerAdRequest).onLoaded(this)
            this.request = null
        }
    }

    override fun onAdStart(baseAd: BaseAd) {
        // Empty
    }

    override fun onAdImpression(baseAd: BaseAd) {
        listener?.onAdImpression(this)
    }

    override fun onAdClicked(baseAd: BaseAd) {
        listener?.onAdClicked(this)
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        // Empty
    }

    override fun onAdEnd(baseAd: BaseAd) {
        // Empty
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, error: VungleError) {
        // As in onAdLoaded, only the first result is reported, here as a mapped error.
        val request = request
        if (request != null) {
            (request as NativeAdRequest).onLoadError(MediaHelper.mapVungleError(error))
            this.request = null
        }
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, error: VungleError) {
        listener?.onAdFailedToShow(this, MediaHelper.mapVungleError(error))
    }

}
