package com.velvovik.adapters.ironsource.core

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

/**
 * One IronSource load waiting for a CAS ad, priced at its floor; it passes the ad's events on to
 * [listener], which is cleared when the load is dropped.
 */
class IronSourceLoad(
    @JvmField val format: AdFormat,
    @JvmField val floor: Double,
    @JvmField var listener: AdapterAdListener?
) : AdEventListener {

    override fun getLogTag(): String = "IronSource ${format.title} $floor"

    override fun onAdShown(ad: MediationAd) {
        listener?.onAdOpened()
    }

    override fun onAdClicked(ad: MediationAd) {
        listener?.onAdClicked()
    }

    override fun onAdClosed(ad: MediationAd) {
        listener?.onAdClosed()
    }
}
