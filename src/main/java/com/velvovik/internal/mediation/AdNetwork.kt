package com.velvovik.internal.mediation

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.core.AdAdapter
import org.json.JSONObject

/**
 * One ad network: its [type] (which network it is), its [id] in the mediation settings and its
 * [name]. [adapterClass] names the adapter class, or is the adapter itself; [settings] holds the
 * network-wide flags ("in_ui_load", "in_ui_signals", "uniq_mrec").
 */
class AdNetwork(
    @JvmField val type: Int,
    @JvmField val id: Int,
    val name: String,
    @JvmField var adapterClass: Any?,
    @JvmField var settings: Any?
) {

    /** The mediation entry whose settings configured the adapter. */
    @JvmField
    var source: MediationNetworkConfig? = null

    private var adapter: AdAdapter? = null

    fun displayName(): String = name

    /**
     * The network's adapter. With [create] it is made the first time from [adapterClass]; a
     * network whose adapter is not in the build gets [UnsupportedAdapter.instance].
     */
    fun asAdapter(create: Boolean): AdAdapter {
        synchronized(this) {
            adapter?.let { return it }
            val value = adapterClass
            if (value is AdAdapter) {
                adapter = value
                return value
            }
            if (create && value is String) {
                try {
                    val created = Class.forName(value)
                        .getConstructor(AdNetwork::class.java)
                        .newInstance(this) as AdAdapter
                    adapter = created
                    return created
                } catch (e: ReflectiveOperationException) {
                    // The network is not part of this build.
                } catch (e: LinkageError) {
                }
            }
            return UnsupportedAdapter.instance
        }
    }

    /** A network-wide flag, or [default] when it is not set. */
    fun getFlagValue(default: Int, key: String): Int {
        source?.getString(key)?.toIntOrNull()?.let { return it }
        val values = settings
        if (values is JSONObject && values.has(key)) return values.optInt(key, default)
        if (values is Map<*, *>) values[key]?.toString()?.toIntOrNull()?.let { return it }
        return default
    }

    /** The adapter when it still needs its initialization, else null. */
    fun createAdapter(casId: String, request: NativeAdRequest): AdAdapter? {
        val created = asAdapter(true)
        if (created === UnsupportedAdapter.instance || created.isInitialized()) return null
        return created
    }

    override fun toString(): String = name

    companion object {

        @JvmField
        val lock = Any()

        /** Networks registered from the mediation settings, by id. */
        @JvmField
        val registry: MutableList<AdNetwork?> = ArrayList()

        private val NAMES = mapOf(
            0 to "AdMob",
            2 to "Vungle",
            12 to "Mintegral",
            14 to "GoogleAds",
            19 to "Bigo",
            26 to "YandexAds",
            29 to "Exchange",
            30 to "DSPExchange",
            32 to "Custom",
            33 to "Core"
        )

        private val ADAPTERS = mapOf(
            2 to "com.velvovik.adapters.vungle.VungleAdapter",
            12 to "com.velvovik.adapters.mintegral.MintegralAdapter",
            26 to "com.velvovik.adapters.yango.YandexAdapter"
        )

        /** The networks the SDK knows, indexed by type. */
        @JvmField
        val known: List<AdNetwork> = List(34) { type ->
            AdNetwork(type, type, NAMES[type] ?: "Network$type", ADAPTERS[type], null)
        }

        /** The network that ids 14 and 53 both stand for. */
        @JvmStatic
        val mergedNetwork: AdNetwork
            get() = known[14]

        /** The network that replaced id 29. */
        @JvmStatic
        val replacedNetwork: AdNetwork
            get() = known[29]

        /** The network of this type: a known one, else a registered one, else a custom one. */
        @JvmStatic
        fun get(type: Int): AdNetwork {
            known.getOrNull(type)?.let { return it }
            synchronized(lock) {
                registry.firstOrNull { it?.type == type }?.let { return it }
            }
            return AdNetwork(type, -1, "Custom$type", null, null)
        }
    }
}
