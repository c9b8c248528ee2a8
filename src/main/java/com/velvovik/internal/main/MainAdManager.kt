package com.velvovik.internal.main

import android.content.res.Configuration
import com.velvovik.internal.content.banner.BannerAdRequest
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.content.screen.ScreenAdRequest
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.mediation.MediationNetworkConfig
import com.velvovik.internal.services.AdServices
import com.velvovik.sdk.AdFormat

/**
 * The main adapters by CAS id, and the request type of each format.
 */
object MainAdManager {

    /** The mediation entry of the main adapter itself. */
    @JvmField
    val MainAdapterConfig = MediationNetworkConfig(AdNetwork.get(33), "Core")

    private val adapters = HashMap<String, MainAdAdapter>()

    /** True when the app runs in portrait. */
    @JvmStatic
    val isPortraitApp: Boolean
        get() = try {
            AdServices.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        } catch (e: IllegalStateException) {
            true
        }

    /** The main adapter of the CAS id, created on first use; null for an empty id. */
    @JvmStatic
    fun getAdapter(casId: String): MainAdAdapter? {
        if (casId.isEmpty()) return null
        synchronized(adapters) {
            return adapters.getOrPut(casId) { MainAdAdapter(casId) }
        }
    }

    /** A new request of the type the format loads with. */
    @JvmStatic
    fun getRequest(format: AdFormat, casId: String): NativeAdRequest {
        return when {
            format.isBanner() -> BannerAdRequest(format, casId)
            format == AdFormat.NATIVE -> NativeAdRequest(format, casId)
            else -> ScreenAdRequest(format, casId)
        }
    }
}
