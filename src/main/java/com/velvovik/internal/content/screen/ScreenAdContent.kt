package com.velvovik.internal.content.screen

import android.app.Activity
import android.content.Context
import com.velvovik.internal.content.ContentLoader
import com.velvovik.internal.main.MainAdManager
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.core.FullscreenInstance
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

/**
 * A fullscreen ad of the app: loaded ahead of time and shown on demand.
 */
open class ScreenAdContent(
    context: Context,
    casId: String,
    format: AdFormat
) : ContentLoader(context, MainAdManager.getRequest(format, casId)) {

    /** The loaded ad waiting to be shown, or null. */
    @Volatile
    @JvmField
    var loadedAd: MediationAd? = null

    /** What the network asks for to find the activity to show in. */
    @JvmField
    var contextProvider: Any? = null

    override val contextService: Any?
        get() = contextProvider

    fun isAdReady(): Boolean = loadedAd != null

    /** Loads an ad unless one is ready; [mode] 0 is a load the app asked for. */
    fun loadAd(mode: Int, activity: Activity?) {
        if (activity != null) AdServices.contextService.setActivity(activity)
        load(mode, activity)
    }

    /** Shows the ready ad over [activity]; the ad is used up. */
    fun show(activity: Activity): Boolean {
        val ad = loadedAd ?: return false
        loadedAd = null
        AdServices.contextService.setActivity(activity)
        (ad as? com.velvovik.mediation.core.AdapterAdBase)?.listener = this
        (ad as FullscreenInstance).showScreen(this)
        return true
    }

    override fun onAdReady(ad: MediationAd) {
        loadedAd = ad
    }

    override fun onAdClosed(ad: MediationAd) {
        ad.destroy()
    }
}
