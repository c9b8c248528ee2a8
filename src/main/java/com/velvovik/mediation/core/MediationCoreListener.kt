package com.velvovik.mediation.core

/**
 * A loader that is given the request once the adapter has returned it.
 */
interface MediationCoreListener : ContentLoader {
    fun loadAd(request: AdRequestBase)
}
