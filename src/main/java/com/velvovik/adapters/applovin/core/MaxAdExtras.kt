package com.velvovik.adapters.applovin.core

import android.os.Bundle
import com.velvovik.mediation.NativeAdBase

/**
 * The extras AppLovin MAX receives with a CAS ad.
 */
object MaxAdExtras {

    /** The creative id of the ad, when it has one. */
    @JvmStatic
    fun of(ad: NativeAdBase): Bundle {
        val extras = Bundle()
        ad.creativeId?.let { extras.putString("creative_id", it) }
        return extras
    }
}
