/*
 * Passes the SDK's bid-token results on to a request that must be a NativeAdRequest: a token goes
 * to onSignalsCollected, and an error goes to onLoadError.
 */
package com.velvovik.adapters.vungle

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.core.RequestCallback
import com.vungle.ads.BidTokenCallback
import model.AdError2

internal class VungleBidTokenCollector(
    private val request: RequestCallback
) : BidTokenCallback {

    override fun onBidTokenCollected(bidToken: String) {
        (request as NativeAdRequest).onSignalsCollected(bidToken)
    }

    /**
     * The SDK gives only a message, so the error is reported with code 0.
     */
    override fun onBidTokenError(error: String) {
        (request as NativeAdRequest).onLoadError(AdError2(0, error))
    }
}
