package com.velvovik.adapters.yango

import com.velvovik.mediation.core.AdapterAdBase
import com.yandex.mobile.ads.common.AdInfo
import com.yandex.mobile.ads.common.ImpressionData
import org.json.JSONObject

/** The creative id the network named for the ad, or null when it named none. */
internal fun AdInfo.extractCreativeId(): String? = creativeId?.takeIf { it.isNotBlank() }

/**
 * Reports the network's impression to the ad's listener. When the impression data carries the
 * revenue in USD, the ad's price becomes that revenue per mille, as a precise value.
 */
internal fun AdapterAdBase.reportImpression(impressionData: ImpressionData?) {
    val raw = impressionData?.rawData
    if (raw != null) {
        val revenue = try {
            JSONObject(raw).optString("revenueUSD").toDoubleOrNull()
        } catch (e: Exception) {
            null
        }
        if (revenue != null) {
            costPerMille = revenue * 1000.0
            revenuePrecision = 0
        }
    }
    listener?.onAdImpression(this)
}
