package com.velvovik.internal.content.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.velvovik.internal.main.MainAdManager
import com.velvovik.mediation.core.BannerInstance
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import model.AdError2

/**
 * A banner shown in [container]: each loaded banner replaces the one before, and the banner is
 * reloaded every [refreshSeconds] seconds it is on screen (a negative value uses the global
 * interval, 0 turns refresh off).
 */
open class BannerAd(
    context: Context,
    casId: String,
    @JvmField val container: ViewGroup
) : com.velvovik.internal.content.ContentLoader(
    context,
    MainAdManager.getRequest(AdFormat.BANNER, casId)
) {

    /** The banner shown now, or null before the first load. */
    @JvmField
    var adapter: MediationAd? = null

    @JvmField
    var destroyed = false

    @JvmField
    var paused = false

    @JvmField
    var refreshSeconds = -1

    /** The view of the banner shown now. */
    @JvmField
    var view: View? = null

    private val refresh = AdRefreshController(this)

    /** Loads a new banner; [mode] 2 marks a refresh. */
    fun reload(mode: Int, activity: Any?) {
        if (destroyed) return
        load(mode, activity as? android.app.Activity)
    }

    override fun onAdReady(ad: MediationAd) {
        if (destroyed) {
            ad.destroy()
            return
        }
        val bannerView = (ad as BannerInstance).createView(request as BannerAdRequest, this)
        (bannerView.parent as ViewGroup?)?.removeView(bannerView)
        container.removeAllViews()
        container.addView(bannerView)
        adapter?.destroy()
        adapter = ad
        view = bannerView
        refresh.startRefresh(this)
    }

    override fun onRequestCancelled(error: AdError2?) {
        // A failed refresh keeps the banner shown and counts towards the next refresh.
        if (adapter != null) refresh.startRefresh(this)
    }

    fun pause() {
        paused = true
        refresh.pause()
    }

    fun resume() {
        paused = false
        refresh.startRefresh(this)
    }

    fun destroy() {
        destroyed = true
        refresh.pause()
        container.removeAllViews()
        view = null
        adapter?.destroy()
        adapter = null
    }
}
