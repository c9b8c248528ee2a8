package com.velvovik.adapters.google.wrapper

import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

/**
 * A CAS ad shown through the Google Mobile Ads mediation; [b] is its format, [c] the CAS ad.
 */
open class GoogleAdWrapper(@JvmField val b: AdFormat) {
    @JvmField
    var c: MediationAd? = null
}
