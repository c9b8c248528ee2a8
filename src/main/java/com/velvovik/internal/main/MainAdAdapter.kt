package com.velvovik.internal.main

import app.ads.AdHolder
import com.velvovik.internal.bidding.BiddingRequest
import com.velvovik.internal.consent.ConsentTaskRunner
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.mediation.MediationRequestController
import com.velvovik.internal.mediation.UnsupportedAdapter
import com.velvovik.internal.mediation.WaterfallRequest
import com.velvovik.internal.mediation.WaterfallUnit
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.core.AdAdapter
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.ContentLoader
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.mediation.core.VideoRequest
import com.velvovik.sdk.base.BaseScheduler
import provider.ServiceProvider

/**
 * The adapter of one CAS id: it mediates every load over the configured networks and keeps the
 * per-format load queues. Listeners added to [initListeners] are told once it is initialized.
 */
class MainAdAdapter(@JvmField val casId: String) : AdAdapter(AdNetwork.get(33)) {

    /** Pending init listeners; null once they were told. */
    @JvmField
    var initListeners: MutableList<Any?>? = ArrayList()

    /** Why the initialization failed, or null. */
    @JvmField
    var initError: String? = null

    /** The load queue of each format, by format id. */
    @JvmField
    val holders = arrayOfNulls<AdHolder>(7)

    @JvmField
    var remoteConfig = RemoteConfig(null)

    /** The ad manager's context service (AdManagerLoader.initializeSdk); holds the CAS id. */
    @JvmField
    var contextService: Any? = null

    override fun getLogTag(): String = "Mediation $casId"

    /**
     * Applies the configuration, then presents the pending consent flow and tells the init
     * listeners, both on the main thread.
     */
    override fun initialize() {
        super.initialize()
        val consentFlow = AdServices.consentFlow
        consentFlow.readConsentConfig(ServiceProvider(remoteConfig))
        consentFlow.currentFlow?.let { BaseScheduler.runOnMain(ConsentTaskRunner(it)) }
        BaseScheduler.runOnMain(ConsentTaskRunner(this, 7))
    }

    /** The configured entries, else every known network whose adapter is in the build. */
    fun networks(): List<com.velvovik.internal.mediation.MediationNetworkConfig> {
        val configured = remoteConfig.networks
        if (configured.isNotEmpty()) return configured
        return AdNetwork.known
            .filter { it.type != 33 && it.asAdapter(true) !== UnsupportedAdapter.instance }
            .map { com.velvovik.internal.mediation.MediationNetworkConfig(it) }
    }

    private fun mediate(request: NativeAdRequest): ContentLoader {
        val units = networks().map { WaterfallUnit(it, request) }
        return MediationRequestController(
            request.format,
            BiddingRequest(emptyList(), request),
            WaterfallRequest(units, request),
            request.priority,
            false
        )
    }

    override fun loadAd(request: BannerRequest): ContentLoader? = mediate(request as NativeAdRequest)

    override fun loadAd(request: InterstitialRequest): ContentLoader? = mediate(request as NativeAdRequest)

    override fun loadAd(request: VideoRequest): ContentLoader? = mediate(request as NativeAdRequest)

    override fun loadAd(request: RewardedRequest): ContentLoader? = mediate(request as NativeAdRequest)

    override fun loadAd(request: NativeAdRequest): ContentLoader? = mediate(request)
}
