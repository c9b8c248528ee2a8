package com.velvovik.internal.content.screen

import android.content.Context
import com.velvovik.sdk.AdFormat

/**
 * A rewarded ad: its loads are counted as rewarded ones.
 */
open class RewardedAdContent(context: Context, casId: String) : FullscreenAdContent(context, casId, AdFormat.REWARDED)
