package com.velvovik.internal.content

import android.app.Activity
import android.content.Context
import app.ads.AdHolder
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.main.MainAdManager
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.base.BaseScheduler
import model.AdError2

/**
 * Loads ads for the app through the request's per-format load queue and hands each result to
 * the subclass on the main thread: [onAdReady] for a loaded ad, [onRequestCancelled] for a failed
 * load and [onLoadResult] for either.
 */
abstract class ContentLoader(
    @JvmField val context: Context,
    request: NativeAdRequest
) : ContentCallback(request) {

    @Volatile
    @JvmField
    var isLoading = false

    /** How many loads ran since the last fresh start. */
    @JvmField
    var loadAttempt = 0

    /**
     * Starts a load through the main adapter unless one is running. While the main adapter is
     * not created yet, the load waits for its initialization.
     */
    open fun load(mode: Int, activity: Activity?) {
        if (isLoading) return
        isLoading = true
        loadAttempt++
        loadMode = mode
        request.selectAdapter(33)
        val mainAdapter = MainAdManager.getAdapter(request.casId)
        if (mainAdapter == null) {
            isLoading = false
            onError(request, AdError2(10, "Ad manager not initialized for ${request.casId}"))
            return
        }
        waitingMainInit = !mainAdapter.isInitialized()
        val index = if (request.format.isSpecial()) 0 else request.format.id
        var holder = mainAdapter.holders[index]
        if (holder == null) {
            holder = AdHolder(2)
            mainAdapter.holders[index] = holder
        }
        holder.loadAd(this, mainAdapter)
    }

    /** A result posted back to the loader: null loads the next ad, an error ends the loads. */
    open fun handleResult(result: AdError2?) {
        if (result == null) {
            load(loadMode, null)
        } else {
            onRequestCancelled(result)
        }
    }

    /** Hands the loaded ad to the subclass on the main thread. */
    override fun onContentLoaded(request: NativeAdRequest, ad: MediationAd) {
        BaseScheduler.runOnMainThread {
            isLoading = false
            request.result = null
            onAdReady(ad)
            onLoadResult(null)
        }
    }

    /** Hands the failure to the subclass on the main thread. */
    override fun onError(request: NativeAdRequest, error: AdError2) {
        BaseScheduler.runOnMainThread {
            isLoading = false
            request.result = error
            onLoadResult(error)
            onRequestCancelled(error)
        }
    }

    /** Either result of a load; by default it moves the load queue on. */
    open fun onLoadResult(error: AdError2?) {
        request.finishLoadQueue(this, error)
    }

    open fun onRequestCancelled(error: AdError2?) {
    }

    open fun onAdReady(ad: MediationAd) {
    }
}
