package networks

import com.velvovik.internal.mediation.AdNetwork

/**
 * Finds a known network by its index or its name.
 */
object AdNetworkLookup {

    @JvmStatic
    fun byIndex(index: Int): AdNetwork = AdNetwork.known[index]

    @JvmStatic
    fun byName(name: String): AdNetwork? = AdNetwork.known.firstOrNull { it.name.equals(name, true) }
}
