/*
 * Holds one empty body per banner listener callback. Each takes the listener and the ad info, and
 * none reads its arguments, so calling any of them changes nothing.
 */
package ads.banner.callbacks

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

/**
 * No-op default implementations of [LevelPlayBannerAdViewListener] callbacks.
 */
internal object BannerListenerStubs {

    fun onAdLoaded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    fun onAdDisplayed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    /**
     * The load-failure variant also takes the error, which it ignores in the same way.
     */
    fun onAdLoadFailed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
    }

    fun onAdClicked(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    fun onAdLeftApplication(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    fun onAdExpanded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }
}
