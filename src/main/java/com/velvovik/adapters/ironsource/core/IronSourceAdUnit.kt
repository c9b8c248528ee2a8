package com.velvovik.adapters.ironsource.core

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import java.util.concurrent.locks.ReentrantLock
import model.AdError2

/**
 * One IronSource ad unit served by CAS: the bid, the lock over its state, the CAS request in
 * flight, its loaded ad or error, whether an ad was applied and the IronSource loads waiting for it.
 */
class IronSourceAdUnit(@JvmField val format: AdFormat) : AdEventListener {

    @JvmField
    var bid: String? = null

    @JvmField
    val lock = ReentrantLock()

    @JvmField
    var coreRequest: NativeAdRequest? = null

    @JvmField
    var loadError: AdError2? = null

    @JvmField
    var loadedAd: MediationAd? = null

    @JvmField
    var adApplied = false

    @JvmField
    val waitingLoads = ArrayDeque<Any?>()

    override fun getLogTag(): String = "IronSource ${format.title}"

    /** Hands the loaded ad to the first waiting load; the ad is then applied. */
    fun handToNextLoad(request: NativeAdRequest, ad: MediationAd) {
        lock.lock()
        val next = waitingLoads.removeFirstOrNull() as IronSourceLoad?
        if (next != null) adApplied = true
        lock.unlock()
        if (next != null) {
            (ad as? com.velvovik.mediation.core.AdapterAdBase)?.listener = next
            next.listener?.onAdLoadSuccess()
        }
    }

    override fun onContentLoaded(request: NativeAdRequest, ad: MediationAd) {
        lock.lock()
        loadedAd = ad
        lock.unlock()
        handToNextLoad(request, ad)
    }

    override fun onError(request: NativeAdRequest, error: AdError2) {
        lock.lock()
        loadError = error
        coreRequest = null
        val waiting = ArrayList(waitingLoads)
        waitingLoads.clear()
        lock.unlock()
        for (item in waiting) {
            (item as IronSourceLoad).listener?.onAdLoadFailed(
                com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                error.code,
                error.toString()
            )
        }
    }
}
