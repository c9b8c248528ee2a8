package com.velvovik.internal.content.banner

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.core.BannerInstance
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.AdSize

/**
 * A banner request: the size asked for, and the banner a network loaded for it.
 */
class BannerAdRequest(format: AdFormat, casId: String) : NativeAdRequest(format, casId), BannerRequest {

    @JvmField
    var size: AdSize = when (format) {
        AdFormat.MEDIUM_RECTANGLE -> AdSize(300, 250, 0)
        else -> AdSize(320, 50, 0)
    }

    val adSize: AdSize
        get() = size

    /** 0 for 320x50, 1 for 728x90, 2 for 300x250, 3 for any other size. */
    val sizeType: Int
        get() = when {
            size.width == 320 && size.height == 50 -> 0
            size.width == 728 && size.height == 90 -> 1
            size.width == 300 && size.height == 250 -> 2
            else -> 3
        }

    val sizeId: Int
        get() = sizeType

    override fun copyFrom(request: NativeAdRequest) {
        super.copyFrom(request)
        if (request is BannerAdRequest) size = request.size
    }

    fun onLoaded(ad: BannerInstance) {
        handleLoadedAd(ad as MediationAd, null)
    }

    /** The size in pixels, centered in its container. */
    fun createLayoutParams(): ViewGroup.LayoutParams {
        val density = AdServices.context.resources.displayMetrics.density
        return FrameLayout.LayoutParams(
            (size.width * density + 0.5f).toInt(),
            (size.height * density + 0.5f).toInt(),
            Gravity.CENTER
        )
    }

    /** The container's width and the size's height in pixels. */
    fun createAdaptiveLayoutParams(): ViewGroup.LayoutParams {
        val density = AdServices.context.resources.displayMetrics.density
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (size.height * density + 0.5f).toInt(),
            Gravity.CENTER
        )
    }
}
