package com.velvovik.mediation.core

/**
 * A loader that starts its network load on its own.
 */
interface AdContentLoader : ContentLoader
