package com.velvovik.internal.services

import com.velvovik.mediation.core.MediationAd

/**
 * Keeps the ads that were shown, newest last.
 */
class ShownAds {

    @JvmField
    val shown = ArrayList<MediationAd>()

    fun add(ad: MediationAd) {
        shown.add(ad)
    }
}
