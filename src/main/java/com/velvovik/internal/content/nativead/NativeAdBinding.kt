package com.velvovik.internal.content.nativead

import com.velvovik.internal.content.AdContentInfo
import com.velvovik.mediation.MediationLogger
import com.velvovik.mediation.NativeAdBase
import com.velvovik.mediation.api.AdEventListener

/**
 * A loaded native ad bound to the app: the listener of its events, what the app is told about it
 * and its priority.
 */
class NativeAdBinding(
    @JvmField val loadedAd: NativeAdBase,
    @JvmField val listener: AdEventListener,
    @JvmField val info: AdContentInfo,
    @JvmField val priority: Int
) : MediationLogger {

    val ad: NativeAdBase
        get() = loadedAd

    override fun getLogTag(): String = "Native > " + loadedAd.sourceName
}

/** The binding under the name the click task uses. */
typealias NativeAdBinder = NativeAdBinding
