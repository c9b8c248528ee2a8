package com.velvovik.adapters.ironsource.core

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

/**
 * One IronSource load waiting for a CAS ad, priced at its floor; it passes the ad's events on to
 * [d], which is cleared when the load is dropped.
 */
class IronSourceLoad(
    @JvmField val a: AdFormat,
    @JvmField val b: Double,
    @JvmField var d: AdapterAdListener?
) : AdEventListener {

    override fun getLogTag(): String = "IronSource ${a.title} $b"

    override fun onAdShown(ad: MediationAd) {
        d?.onAdOpened()
    }

    override fun onAdClicked(ad: MediationAd) {
        d?.onAdClicked()
    }

    override fun onAdClosed(ad: MediationAd) {
        d?.onAdClosed()
    }
}
