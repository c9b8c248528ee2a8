package com.velvovik.mediation.core

import android.view.View
import com.velvovik.mediation.api.AdEventListener

/** A loaded banner: hands out its view. */
interface BannerInstance {
    fun createView(request: BannerRequest, listener: AdEventListener): View
}
