/*
 * Provides static LevelPlay interstitial callbacks whose bodies are all empty, so none of them
 * calls the given listener, which may be null, or reads the ad info.
 */
package melvelix.listeners

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

/**
 * No-op MelveLix interstitial ad listener callbacks.
 */
object MelveLixInterstitialEvents {

    @JvmStatic
    fun onAdReady(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdShown(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }

    /**
     * The error argument is ignored as well.
     */
    @JvmStatic
    fun onAdShowFailed(
        listener: LevelPlayInterstitialAdListener?,
        @Suppress("UNUSED_PARAMETER") adError: LevelPlayAdError,
        adInfo: LevelPlayAdInfo,
    ) {
    }

    @JvmStatic
    fun onAdClosed(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }
}
