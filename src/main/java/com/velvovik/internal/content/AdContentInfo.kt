package com.velvovik.internal.content

import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

/**
 * What the app is told about a loaded ad: the ad, its format, unit, request time, price and
 * priority.
 */
class AdContentInfo(
    @JvmField val ad: MediationAd?,
    @JvmField val format: AdFormat,
    @JvmField val unitId: String,
    @JvmField val requestTime: Long,
    @JvmField val priority: Int
) {
    @JvmField
    var costPerMille: Double = ad?.costPerMille ?: 0.0
}
