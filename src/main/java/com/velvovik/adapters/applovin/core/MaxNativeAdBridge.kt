package com.velvovik.adapters.applovin.core

import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.velvovik.mediation.api.AdEventListener

/**
 * The AppLovin MAX native adapter's bridge: it listens to the CAS native ad and hands the built
 * MAX ad to [adapterListener].
 */
class MaxNativeAdBridge : AdEventListener {

    @JvmField
    var adapterListener: MaxNativeAdAdapterListener? = null
}
