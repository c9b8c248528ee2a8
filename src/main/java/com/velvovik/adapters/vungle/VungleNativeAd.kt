/*
 * Adapts a loaded Vungle NativeAd to NativeAdBase. The init block copies text, rating, icon and
 * media details into the base fields, turning empty strings into null. The media and AdChoices
 * views are each created once and then reused. The first onRenderedInView registers the views with
 * the SDK, and later renders only set up click handling again. destroy drops the cached views and
 * schedules unregisterView.
 */
package com.velvovik.adapters.vungle

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.MediaHelper
import com.velvovik.mediation.NativeAdBase
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.sdk.base.BaseScheduler
import com.velvovik.sdk.nativead.NativeAdAssets
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError
import com.vungle.ads.internal.ui.view.MediaView
import util.DensityUtils

internal class VungleNativeAd(
    val nativeAd: NativeAd
) : NativeAdBase(), BaseAdListener {

    /**
     * Set after the first registerViewForInteraction call so that the SDK registration happens
     * only once.
     */
    private var registered = false
    private var mediaView: MediaView? = null
    private var adChoicesView: FrameLayout? = null

    init {
        // ifEmpty turns "" into null, so a blank title counts as missing rather than as an empty
        // headline.
        headline = nativeAd.getAdTitle().ifEmpty { null }
        body = nativeAd.getAdBodyText().ifEmpty { null }
        if (nativeAd.hasCallToAction()) {
            // When hasCallToAction is false, callToAction is left untouched.
            callToAction = nativeAd.getAdCallToActionText().ifEmpty { null }
        }
        starRating = nativeAd.getAdStarRating()
        advertiser = nativeAd.getAdSponsoredText().ifEmpty { null }
        // An empty icon URL becomes null and skips Uri.parse.
        iconUri = nativeAd.getAppIcon().ifEmpty { null }?.let(Uri::parse)
        mediaContentAspectRatio = nativeAd.getMediaAspectRatio()
        // Media content is always reported as present, even when the ad has no video.
        hasMediaContent = true
        hasVideoContent = nativeAd.hasVideoContent()
        mediaContentHeightRequired = 0
    }

    override fun createAdChoicesContentView(context: Context): FrameLayout {
        // Returns the cached container, so repeated calls give the same view.
        adChoicesView?.let { return it }

        val view = FrameLayout(context)
        val density = context.resources.displayMetrics.density
        // 20dp square container for the AdChoices icon
        val size = DensityUtils.roundToInt(density * 20f)
        view.layoutParams = ViewGroup.LayoutParams(size, size)
        adChoicesView = view
        return view
    }

    override fun createMediaContentView(context: Context): MediaView {
        mediaView?.let { return it }

        return MediaView(context).also {
            // The aspect ratio is read again when the view is first built.
            mediaContentAspectRatio = nativeAd.getMediaAspectRatio()
            mediaView = it
        }
    }

    override fun destroy() {
        super.destroy()
        icon = null
        mediaImage = null
        mediaView = null
        adChoicesView = null
        // Posted to BaseScheduler instead of being called directly; nativeAd is still held, so the
        // call works after the fields are cleared.
        BaseScheduler.post(Runnable { nativeAd.unregisterView() })
    }

    override fun onRenderedInView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAdAssets,
        listener: AdEventListener?
    ) {
        // Returns the cached media view, so every render adds the same view to the clickable list.
        val mediaView = createMediaContentView(view.context)
        val clickableViews = assets.clickableViews
        clickableViews.add(mediaView)

        // On later renders the SDK registration is skipped, and only the click overrides are
        // applied to the new views.
        if (registered) {
            overrideClickHandling(clickableViews)
        } else {
            val adChoicesContent = createAdChoicesContentView(view.context)
            nativeAd.registerViewForInteraction(adChoicesContent, mediaView, assets.iconView, clickableViews)
            registered = true
        }
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        // Empty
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
        // A load failure on an already-loaded ad is reported to the listener as a failure to show.
        onAdFailedToPlay(baseAd, error)
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, error: VungleError) {
        listener?.onAdFailedToShow(this, MediaHelper.mapVungleError(error))
    }

    override fun onClick(v: View?) {
        // A click passed to this handler triggers the SDK's call-to-action.
        nativeAd.performCTA()
    }
}
