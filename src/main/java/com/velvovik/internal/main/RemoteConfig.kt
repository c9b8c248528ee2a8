package com.velvovik.internal.main

import com.velvovik.internal.mediation.MediationNetworkConfig
import org.json.JSONObject

/**
 * The mediation configuration of one CAS id: the consent settings ("consent") and the
 * mediation entries ("networks", each {id, label, settings, lvl, net}) in waterfall order.
 */
class RemoteConfig(json: JSONObject?) {

    @JvmField
    val consentSettings: JSONObject? = json?.optJSONObject("consent")

    @JvmField
    val networks: List<MediationNetworkConfig> = buildList {
        val array = json?.optJSONArray("networks") ?: return@buildList
        for (i in 0 until array.length()) {
            val entry = array.optJSONObject(i) ?: continue
            add(MediationNetworkConfig(entry))
        }
    }
}
