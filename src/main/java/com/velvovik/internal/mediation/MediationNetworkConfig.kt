/*
 * Describes one mediation entry: its network, label, raw settings text and level. An entry can be
 * built directly or from a JSON object. The JSON constructor resolves the network from the numeric
 * id through sourceFor. sourceFor maps some ids to fixed networks, and for other ids it looks up
 * or creates an entry in a shared registry under a lock. parseSettings turns the settings text
 * into settingsMap, and buildName gives the name used in logs and toString.
 */
package com.velvovik.internal.mediation

import com.velvovik.internal.content.AdContent
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.LabeledSource
import networks.AdNetworkLookup
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class MediationNetworkConfig(
    val source: AdNetwork,
    override val label: String = "",
    val settings: String = "",
    val level: Int = 0
) : AdContent(null), LabeledSource {

    /**
     * A missing label or settings value becomes an empty string, and a missing lvl becomes 0.
     */
    constructor(json: JSONObject) : this(
        sourceFor(json),
        json.optString("label"),
        json.optString("settings"),
        json.optInt("lvl", 0)
    )

    /** The network of this entry. */
    val network: AdNetwork
        get() = source

    /** The entry's label, as the request's extras carry it. */
    val extra: String
        get() = label

    override fun parseSettings() {
        val logger = AdServices
        val network = buildName()
        val errorMessage = "Invalid json $network: ${this.settings}"
        try {
            // Empty settings set the map to null. JSON that parses to anything other than an
            // object, such as an array, is logged as invalid and leaves settingsMap unchanged.
            settingsMap = if (settings.isNotEmpty()) {
                val value = JSONTokener(settings).nextValue()
                if (value !is JSONObject) throw JSONException("Unterminated object")
                com.bumptech.glide.TextLoader.stringValues(value)
            } else null
        } catch (e: Throwable) {
            com.bumptech.glide.ModelHelpers.logWithStackTrace(e, StringBuilder(errorMessage).append(' '), logger, 6)
        }
    }

    fun buildName(): String {
        return if (label.isEmpty()) source.displayName()
        else "${source.displayName()}_$label"

    }

    override fun toString(): String {
        return buildName()
    }

    private companion object {
        private fun sourceFor(json: JSONObject): AdNetwork {
            // A missing id gives -1, which never matches the registry, so each such entry gets a
            // new network that is not registered.
            val id = json.optInt("id", -1)
            return when (id) {
                14 -> AdNetwork.mergedNetwork
                29 -> AdNetwork.replacedNetwork
                53 -> AdNetwork.mergedNetwork
                68 -> AdNetworkLookup.byIndex(26)
                67 -> AdNetworkLookup.byIndex(2)
                else -> synchronized(AdNetwork.lock) {
                    AdNetwork.registry.getOrNull(id) ?: run {
                        val network = json.opt("net")?.toString()
                        val newSource = if (network == "AdMob") {
                            AdNetwork(30, id, "DSPExchange", null, null)
                        } else {
                            // A network found by name is returned as it is and is not stored at
                            // this id.
                            network?.let { AdNetworkLookup.byName(it) }?.let {
                                return@synchronized it
                            }
                            AdNetwork(32, id, network ?: "Custom", null, null)
                        }
                        // Register the new source at its id, growing the list as needed
                        if (id >= 0) {
                            val list = AdNetwork.registry
                            // For id 5 in a list of size 3, nulls are added at 3, 4 and 5, and
                            // then index 5 is set.
                            while (list.size <= id) {
                                list.add(null)
                            }
                            list[id] = newSource
                        }
                        newSource
                    }
                }
            }
        }
    }
}
