package com.velvovik.internal.content.screen

import android.content.Context
import com.velvovik.sdk.AdFormat

/**
 * A rewarded ad: its loads are counted as rewarded ones.
 */
open class b_2(context: Context, casId: String) : e_2(context, casId, AdFormat.REWARDED)
