package com.velvovik.mediation.core

import com.velvovik.internal.content.nativead.NativeAdRequest

/**
 * A loader that must be started on the main thread.
 */
interface MediationAdCallback : ContentLoader {
    fun loadOnMain(request: NativeAdRequest)
}
