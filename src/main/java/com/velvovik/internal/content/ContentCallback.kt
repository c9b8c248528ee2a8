package com.velvovik.internal.content

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.api.AdEventListener

/**
 * The listener of one ad request as the per-format load queue keeps it: the request it loads,
 * how the load was started, and whether it waits for the main adapter to finish initializing.
 */
abstract class ContentCallback(@JvmField val request: NativeAdRequest) : AdEventListener {

    /** True while the load must wait until the main adapter is initialized. */
    @JvmField
    var waitingMainInit = false

    /** 0 manual, 1 auto, 2 refresh, 3 after an impression. */
    @JvmField
    var loadMode = 0

    /**
     * The loader of the request in flight: the request holds its listener weakly, so this keeps
     * the mediation's units alive until they answer.
     */
    @JvmField
    var loader: com.velvovik.mediation.core.ContentLoader? = null

    override fun onLoaded(request: NativeAdRequest, loader: com.velvovik.mediation.core.ContentLoader?) {
        this.loader = loader
    }
}
