package com.velvovik.mediation.core

import com.velvovik.internal.content.SourceConfig
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.MediationLogger
import model.AdError2

/**
 * The SDK side of one ad network: loads each format and collects bidding signals. A format the
 * network does not serve reports "Format not implemented". [config] is the network it serves.
 */
open class AdAdapter(@JvmField val config: SourceConfig) : MediationLogger {

    /** The parameters the mediation passes before [initialize]. */
    @JvmField
    val parameters = HashMap<String, Any?>()

    @Volatile
    private var initialized = false

    override fun getLogTag(): String = config.displayName()

    /** The network SDK's version, or null when it is not known. */
    open fun getSDKVersion(): String? = null

    open fun isInitialized(): Boolean = initialized

    fun setParameter(value: Any?, key: String) {
        synchronized(parameters) {
            parameters[key] = value
        }
    }

    /** Initializes the network SDK with the parameters set. */
    open fun initialize() {
        initialized = true
    }

    open fun loadAd(request: BannerRequest): ContentLoader? = notImplemented(request)

    open fun loadAd(request: InterstitialRequest): ContentLoader? = notImplemented(request)

    open fun loadAd(request: VideoRequest): ContentLoader? = notImplemented(request)

    open fun loadAd(request: RewardedRequest): ContentLoader? = notImplemented(request)

    open fun loadAd(request: NativeAdRequest): ContentLoader? = notImplemented(request)

    /** Collects the network's bidding token and reports it through the request. */
    open fun collectSignals(request: RequestCallback) {
        request.onLoadError(AdError2(10, "Bidding not supported by ${getLogTag()}"))
    }

    private fun notImplemented(request: AdapterRequest): ContentLoader? {
        (request as NativeAdRequest).onFormatNotImplemented()
        return null
    }
}
