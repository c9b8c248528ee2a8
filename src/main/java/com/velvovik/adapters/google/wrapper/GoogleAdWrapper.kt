package com.velvovik.adapters.google.wrapper

import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

/**
 * A CAS ad shown through the Google Mobile Ads mediation; [format] is its format, [ad] the CAS ad.
 */
open class GoogleAdWrapper(@JvmField val format: AdFormat) {
    @JvmField
    var ad: MediationAd? = null
}
