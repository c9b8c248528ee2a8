package com.velvovik.mediation.core

import com.velvovik.mediation.api.AdEventListener

/** A loaded fullscreen ad: shows itself and reports to the listener. */
interface FullscreenInstance {
    fun showScreen(listener: AdEventListener)
}
