package com.velvovik.mediation.core

/** A request for an ad shown over the whole screen. */
interface FullscreenRequest : AdRequest2 {
    fun onLoaded(ad: FullscreenInstance)
}
