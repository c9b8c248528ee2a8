package com.velvovik.internal.content.screen

import android.content.Context
import com.velvovik.sdk.AdFormat

/**
 * A fullscreen ad of the app's screens: the interstitial and the rewarded ad.
 */
open class FullscreenAdContent(context: Context, casId: String, format: AdFormat) :
    ScreenAdContent(context, casId, format)
