package com.velvovik.adapters.ironsource.core

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import java.util.concurrent.locks.ReentrantLock
import model.AdError2

/**
 * One IronSource ad unit served by CAS: the bid, the lock over its state, the CAS request in
 * flight ([e]), its loaded ad ([g]) or error ([f]), whether an ad was applied ([h]) and the
 * IronSource loads waiting for it ([i]).
 */
class IronSourceAdUnit(@JvmField val b: AdFormat) : AdEventListener {

    @JvmField
    var c: String? = null

    @JvmField
    val d = ReentrantLock()

    @JvmField
    var e: NativeAdRequest? = null

    @JvmField
    var f: AdError2? = null

    @JvmField
    var g: MediationAd? = null

    @JvmField
    var h = false

    @JvmField
    val i = ArrayDeque<Any?>()

    override fun getLogTag(): String = "IronSource ${b.title}"

    /** Hands the loaded ad to the first waiting load; the ad is then applied. */
    fun p(request: NativeAdRequest, ad: MediationAd) {
        d.lock()
        val next = i.removeFirstOrNull() as IronSourceLoad?
        if (next != null) h = true
        d.unlock()
        if (next != null) {
            (ad as? com.velvovik.mediation.core.AdapterAdBase)?.listener = next
            next.d?.onAdLoadSuccess()
        }
    }

    override fun onContentLoaded(request: NativeAdRequest, ad: MediationAd) {
        d.lock()
        g = ad
        d.unlock()
        p(request, ad)
    }

    override fun onError(request: NativeAdRequest, error: AdError2) {
        d.lock()
        f = error
        e = null
        val waiting = ArrayList(i)
        i.clear()
        d.unlock()
        for (item in waiting) {
            (item as IronSourceLoad).d?.onAdLoadFailed(
                com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                error.code,
                error.toString()
            )
        }
    }
}
