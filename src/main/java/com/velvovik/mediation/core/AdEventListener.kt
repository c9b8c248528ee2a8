package com.velvovik.mediation.core

/**
 * A loader that also receives the network's ad events.
 */
interface AdEventListener : ContentLoader
