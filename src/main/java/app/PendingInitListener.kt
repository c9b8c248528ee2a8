package app

import ads.loader.AdManagerLoader
import android.app.Activity

/**
 * An init listener waiting for the SDK: the ad manager that receives the interstitial, and the
 * activity the interstitial starts with.
 */
open class PendingInitListener(
    @JvmField val holder: AdManagerLoader,
    @JvmField val activity: Activity
)
