package com.velvovik.internal.mediation

import com.velvovik.internal.content.AdContentInfo
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.MediationLogger
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.MediationAd
import errors.AdError

/**
 * One mediation entry inside a request: loads the parent's format from its network and keeps the
 * result, a loaded ad with its price or the last error.
 */
internal open class WaterfallUnit(
    @JvmField val request: MediationNetworkConfig,
    @JvmField val parent: NativeAdRequest
) : AdEventListener, MediationLogger {

    @JvmField
    var owner: UnitRequest? = null

    @JvmField
    var info = AdContentInfo(null, parent.format, "", 0L, 0)

    @Volatile
    @JvmField
    var ad: MediationAd? = null

    @JvmField
    var lastError: AdError? = null

    /** The request that loads this unit's ad, while it loads. */
    @JvmField
    var loadRequest: NativeAdRequest? = null

    /** Starts the load of this unit's network with the parent's format and parameters. */
    open fun execute() {
        val load = prepareLoad()
        if (load.getCallback() != null) load.startLoad()
    }

    /** A copy of the parent request aimed at this unit's network, with this unit as listener. */
    fun prepareLoad(): NativeAdRequest {
        val load = parent.getCallbackCopy()
        load.adapter = null
        load.unitId = ""
        load.selectAdapter(request.network.type)
        load.source = request
        load.setCallback(this)
        loadRequest = load
        load.initAdapter()
        return load
    }

    /** Ends the unit with [error]; with [penalty] a loaded ad is dropped too. */
    fun finish(error: AdError, penalty: Boolean) {
        lastError = error
        loadRequest?.setCallback(null)
        loadRequest = null
        if (penalty) {
            ad?.destroy()
            ad = null
        }
    }

    /** Hands the loaded ad over; the unit no longer holds it. */
    fun releaseAd(): MediationAd? {
        val loaded = ad
        ad = null
        return loaded
    }

    override fun onContentLoaded(request: NativeAdRequest, ad: MediationAd) {
        loadRequest = null
        lastError = null
        this.ad = ad
        info = AdContentInfo(ad, parent.format, request.unitId, request.requestTime(), parent.priority)
        owner?.onUnitFinished(this)
    }

    override fun onError(request: NativeAdRequest, error: AdError) {
        loadRequest = null
        lastError = error
        owner?.onUnitFinished(this)
    }

    override fun getLogTag(): String = parent.getLogTag() + " > " + request.buildName()
}
