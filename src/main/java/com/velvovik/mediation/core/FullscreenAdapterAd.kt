package com.velvovik.mediation.core

/**
 * A network's loaded fullscreen ad: the mediation data of [AdapterAdBase] and the show call.
 */
abstract class FullscreenAdapterAd : AdapterAdBase(), FullscreenInstance
