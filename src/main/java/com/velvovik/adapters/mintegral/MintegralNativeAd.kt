/*
 * Wraps one Mintegral native campaign as a mediation native ad. The constructor copies text,
 * rating, image addresses and drawables from the campaign and works out whether there is video and
 * what the media aspect ratio is. Image-load callbacks then answer the request once: after the
 * icon loads it may wait for the main image, and then it reports the content loaded. Rendering
 * builds a media view and registers the clickable views with whichever handler is present, and a
 * scheduled job is cancelled when video starts or the view detaches. destroy releases the view and
 * both handlers and drops the campaign.
 */
package com.velvovik.adapters.mintegral

import app.ads.DispatchRunnable2
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.velvovik.internal.content.AdContent
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.NativeAdBase
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.AdapterRequest
import com.velvovik.sdk.base.BaseScheduler
import com.velvovik.sdk.base.Cancellable
import com.velvovik.sdk.nativead.NativeAdAssets
import com.mbridge.msdk.foundation.entity.CampaignEx
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.OnImageLoadListener
import com.mbridge.msdk.out.OnMBMediaViewListener
import com.mbridge.msdk.widget.MBAdChoice
import errors.AdError2

internal class MintegralNativeAd(
    campaign: Campaign,
    request: AdapterRequest,
    handler: MBNativeHandler?,
    bidNative: MBBidNativeHandler?
) : NativeAdBase(), OnMBMediaViewListener, OnImageLoadListener {

    var nativeHandler: MBNativeHandler? = handler
    var bidNativeHandler: MBBidNativeHandler? = bidNative
    var campaign: Campaign? = campaign
    var mediaView: MBMediaView? = null

    var request: AdapterRequest? = request
    var mediaJob: Cancellable? = null
    /**
     * Passed inverted to setVideoSoundOnOff when the media view is built.
     */
    val soundOn: Boolean = (request as NativeAdRequest).isNotified()
    /**
     * Read from the request's content under native_restore_ms and used as the delay for mediaJob
     * in onRenderedInView.
     */
    val restoreMs: Int = (request as AdContent).getInt(500, "native_restore_ms")

    init {
        headline = campaign.appName
        body = campaign.appDesc
        callToAction = campaign.adCall
        starRating = campaign.rating
        reviewCount = campaign.numberRating
        adLabel = null

        // Addresses that are blank or the literal "null" leave the Uri fields unset.
        if (isValidValue(campaign.iconUrl)) {
            iconUri = Uri.parse(campaign.iconUrl)
        }
        if (isValidValue(campaign.imageUrl)) {
            mediaImageUri = Uri.parse(campaign.imageUrl)
        }

        icon = campaign.iconDrawable
        mediaImage = campaign.bigDrawable

        val ex = campaign is CampaignEx
        // hasVideoContent starts from whether an encoded video URL is present, and the ratio
        // starts at 16:9.
        hasVideoContent =
            if (ex) isValidValue((campaign as CampaignEx).videoUrlEncode) else false
        mediaContentAspectRatio = 16f / 9f
        mediaContentHeightRequired = 0
        // A parseable videoResolution sets the ratio and marks video; failing that, a parseable
        // imageSize sets the ratio and clears video. Example: videoResolution "1280x720" gives
        // about 1.78 and hasVideoContent true.
        if (ex) {
            campaign as CampaignEx
            if (applyAspectRatio(campaign.videoResolution)) hasVideoContent = true
            else if (applyAspectRatio(campaign.imageSize)) hasVideoContent = false
        }
    }

    /** Parses a "WIDTHxHEIGHT" value into the media aspect ratio. */
    fun applyAspectRatio(value: String?): Boolean {
        try {
            if (value.isNullOrEmpty()) return false
            // Example: "300x250" splits into two parts and gives 1.2. Any other number of parts
            // returns false and keeps the previous ratio; a non-numeric part throws, is swallowed,
            // and also returns false.
            val res = value.split('x')
            if (res.size == 2) {
                mediaContentAspectRatio = res[0].toFloat() / res[1].toFloat()
                return true
            }
        } catch (ignore: Throwable) {
        }
        return false
    }

    override fun isExpired(): Boolean {
        // Also true after destroy, which drops the campaign.
        return super.isExpired() || campaign == null
    }

    override fun loadSuccess(image: Drawable?, type: Int) {
        // Returns once the request has been answered, so only the first completed load reports.
        val req = request ?: return
        val camp = campaign
        if (camp == null) {
            (req as NativeAdRequest).onLoadError(AdError2(0, "Loaded ad is lost"))
            request = null
            return
        }
        // Type 2 refreshes the icon and type 3 the main image from the campaign; any other type
        // falls through and reports with the images already present.
        when (type) {
            2 -> {
                icon = camp.iconDrawable
                // With a main image address but no drawable yet, a second load starts and this
                // call returns with request still set, so that load's callback reports instead.
                if (mediaImageUri != null && mediaImage == null) {
                    camp.loadImageUrlAsyncWithBlock(this)
                    return
                }
            }
            3 -> {
                mediaImage = camp.bigDrawable
            }
        }
        (req as NativeAdRequest).onContentLoaded(this)
        request = null
    }

    override fun loadError(msg: String?) {
        // Errors reuse the success path with type 100, which matches no case, so the ad is
        // reported with whatever images it already has.
        loadSuccess(null, 100)
    }

    override fun createMediaContentView(context: Context): View? {
        // Built once and reused; with no existing view and no campaign, null is returned.
        if (mediaView == null && campaign != null) {
            mediaView = MBMediaView(context).apply {
                setVideoSoundOnOff(!soundOn)
                setOnMediaViewListener(this@MintegralNativeAd)
                setAllowVideoRefresh(false)
                setNativeAd(this@MintegralNativeAd.campaign)
            }
        }
        return mediaView
    }

    override fun onRenderedInView(
        root: ViewGroup,
        owner: ViewGroup,
        assets: NativeAdAssets,
        listener: MediationAdListener
    ) {
        // Rendering after destroy throws, because the campaign is gone.
        val camp: Campaign = campaign
            ?: throw UnsupportedOperationException()
        // The job is scheduled only when there is video content and a media view; onVideoStart and
        // onDetachFromView cancel it.
        if (mediaView != null && hasVideoContent) {
            mediaJob = BaseScheduler.scheduler.schedule(
                restoreMs,
                DispatchRunnable2(this, 26)
            )
        }

        val list = assets.clickableViews
        // The bid handler is used when present, otherwise the non-bid handler.
        bidNativeHandler?.registerView(root, list, camp)
            ?: nativeHandler?.registerView(root, list, camp)
    }

    override fun onDetachFromView(root: ViewGroup, owner: ViewGroup, assets: NativeAdAssets) {
        super.onDetachFromView(root, owner, assets)
        // The pending job is cancelled before unregistering, so it cannot run for a detached view.
        mediaJob?.cancel()
        mediaJob = null
        val camp = campaign ?: return
        bidNativeHandler?.unregisterView(null, assets.clickableViews, camp)
        nativeHandler?.unregisterView(null, assets.clickableViews, camp)
    }

    override fun createAdChoicesContentView(context: Context): View? {
        return campaign?.let {
            MBAdChoice(context).apply { setCampaign(it) }
        }
    }

    override fun onVideoStart() {
        // The field is cleared before cancelling, so the job is dropped only once.
        mediaJob?.apply {
            mediaJob = null
            cancel()
        }
    }

    override fun onVideoAdClicked(campaign: Campaign?) {
        listener?.onAdClicked(this)
    }

    override fun onStartRedirection(campaign: Campaign?, url: String?) {
    }

    override fun onFinishRedirection(campaign: Campaign?, url: String?) {
    }

    override fun onRedirectionFailed(campaign: Campaign?, url: String?) {
    }

    override fun onEnterFullscreen() {
    }

    override fun onExitFullscreen() {
    }

    override fun destroy() {
        // Each handler's listener is unset before it is released, and the campaign is dropped
        // last.
        super.destroy()
        mediaView?.destory()
        mediaView = null
        bidNativeHandler?.apply {
            setAdListener(null)
            bidRelease()
            bidNativeHandler = null
        }
        nativeHandler?.apply {
            setAdListener(null)
            release()
            nativeHandler = null
        }
        campaign = null
    }

    companion object {
        /** True when the value is not blank and not the literal "null". */
        @JvmStatic
        fun isValidValue(value: String?): Boolean {
            // Example: null, "", "   " and "null" give false; "NULL" and " null " give true,
            // because the comparison is case-sensitive and uses the untrimmed value.
            return value != null && value.trim().isNotEmpty() && value != "null"
        }
    }
}
