package com.velvovik.internal.bidding

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.mediation.MediationNetworkConfig
import com.velvovik.internal.mediation.WaterfallUnit

/**
 * A bidding unit: its load starts with a bid from [createSource] and loads the ad the bid returns.
 */
internal class BidUnit(
    request: MediationNetworkConfig,
    parent: NativeAdRequest,
    private val createSource: (MediationNetworkConfig, NativeAdRequest) -> BiddingLogSource
) : WaterfallUnit(request, parent) {

    @JvmField
    var source: BiddingLogSource? = null

    override fun execute() {
        val load = prepareLoad()
        if (load.getCallback() == null) return
        val bid = createSource(request, load)
        source = bid
        bid.start()
    }
}
