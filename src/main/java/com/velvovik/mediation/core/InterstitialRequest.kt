package com.velvovik.mediation.core

/** A request for an interstitial. */
interface InterstitialRequest : FullscreenRequest
