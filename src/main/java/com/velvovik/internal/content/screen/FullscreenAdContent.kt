package com.velvovik.internal.content.screen

import android.app.Activity
import android.content.Context
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

/**
 * A fullscreen ad under the names the app's screens call: [L] ready, [M] show, [m] load.
 */
open class FullscreenAdContent(context: Context, casId: String, format: AdFormat) :
    ScreenAdContent(context, casId, format) {

    fun L(): Boolean = isAdReady()

    /** Shows the ready ad over [activity]. */
    fun M(activity: Activity, flag: Boolean) {
        show(activity)
    }

    fun m(mode: Int, activity: Activity?) {
        loadAd(mode, activity)
    }

    /** The ad was shown (posted to the main thread). */
    fun J(ad: MediationAd) {
        onAdShown(ad)
    }
}
