/*
 * Loads native ads for a list row and renders each one into the row's ad container. ContentLoader
 * drives the loading, and this class counts queued requests in pendingRequests. It starts the next
 * load after each success and, once the queue is empty or an error occurs, hands the result to
 * request.finishLoadQueue. onAdReady builds a NativeAdBinding, inflates the native layout into the
 * holder behind listener.instance, wires its sub-views and renders the binding.
 */
package com.velvovik.internal.content.nativead

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import app.R
import app.bridge.DelegatingAdapter
import com.velvovik.internal.consent.ConsentTaskRunner
import com.velvovik.internal.content.AdContentInfo
import com.velvovik.internal.content.ContentLoader
import com.velvovik.mediation.NativeAdBase
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.BaseScheduler
import com.velvovik.sdk.nativead.CASNativeView
import errors.AdError
import logging.Logger
import ui.list.NativeAdHolder

internal class NativeAdPresenter(
    context: Context,
    casId: String,
    private val listener: DelegatingAdapter
) : ContentLoader(context, NativeAdRequest(AdFormat.NATIVE, casId)) {

    /**
     * Number of ads still wanted; onLoadResult lowers it by one for each loaded ad.
     */
    var pendingRequests = 0

    init {
        request.notified = true
    }

    override fun onLoadResult(error: AdError?) {
        // A loaded ad consumes one queued request, an error clears the queue
        pendingRequests = if (error == null) pendingRequests - 1 else 0
        // Example: with 3 queued, a success leaves 2, so the loading state and attempt count are
        // reset and another load is scheduled; the third success leaves 0 and the queue finishes
        // with no error, while any error finishes it at once.
        if (pendingRequests > 0) {
            Logger.log(this, "Requests left in the queue: $pendingRequests", Log.DEBUG)
            isLoading = false
            loadAttempt = 0
            BaseScheduler.execute(ConsentTaskRunner(this, 6))
        } else {
            request.finishLoadQueue(this, error)
        }
    }

    override fun onRequestCancelled(error: AdError?) {
        listener.onAdLoadFailed(error)
    }

    override fun onAdReady(ad: MediationAd) {
        val binding = NativeAdBinding(
            loadedAd = ad as NativeAdBase,
            listener = listener,
            info = AdContentInfo(
                ad,
                AdFormat.NATIVE,
                request.unitId,
                request.requestTime(),
                0
            ),
            priority = request.priority,
        )

        // Assumes the delegate's instance is a NativeAdHolder; the cast throws otherwise.
        val holder = listener.instance as NativeAdHolder
        val adContainer = holder.adContainer

        val inflater = LayoutInflater.from(adContainer.context)
        // Inflated with attachToRoot false so the container's layout params apply, then added by
        // hand once the old views are cleared.
        val nativeAdLayout = inflater.inflate(
            R.layout.native_ad_layout,
            adContainer,
            false
        ) as CASNativeView

        // A rebound row shows the new ad in place of the one before.
        adContainer.removeAllViews()
        adContainer.addView(nativeAdLayout)
        // Sub-views are assigned before render so the renderer has them to fill.
        nativeAdLayout.adChoicesView = nativeAdLayout.findViewById(R.id.ad_choices_view)
        nativeAdLayout.mediaView = nativeAdLayout.findViewById(R.id.ad_media_view)
        nativeAdLayout.headlineView = nativeAdLayout
            .findViewById(R.id.ad_headline)
        nativeAdLayout.iconView = nativeAdLayout.findViewById(R.id.ad_icon)
        nativeAdLayout.starRatingView = nativeAdLayout
            .findViewById(R.id.ad_star_rating)

        nativeAdLayout.renderer.render(binding, nativeAdLayout)
    }
}
