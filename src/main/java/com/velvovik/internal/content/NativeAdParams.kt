package com.velvovik.internal.content

import com.velvovik.internal.mediation.AdNetwork

/**
 * Extras of an ad loaded through mediation: the request parameters plus the mediation label, the
 * mediation name and the network that filled the ad.
 */
class NativeAdParams(
    map: Map<String, Any?>?,
    @JvmField val label: String,
    @JvmField val mediation: String,
    @JvmField val network: AdNetwork
) : AdParameters(map)
