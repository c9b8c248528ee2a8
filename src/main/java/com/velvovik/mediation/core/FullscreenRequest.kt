package com.velvovik.mediation.core

/** A request for an ad shown over the whole screen. */
interface FullscreenRequest : AdapterRequest {
    fun onLoaded(ad: FullscreenInstance)
}
