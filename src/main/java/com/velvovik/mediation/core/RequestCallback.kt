package com.velvovik.mediation.core

import com.velvovik.mediation.LoadedAd
import model.AdError2
import model.BidPrice

/**
 * What an adapter reports back to a request.
 */
interface RequestCallback {
    fun onContentLoaded(ad: LoadedAd)

    fun onSignalsCollected(signals: String)

    fun onBidResult(value: BidPrice)

    fun onLoadError(error: AdError2)
}
