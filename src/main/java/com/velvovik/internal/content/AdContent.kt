package com.velvovik.internal.content

import org.json.JSONObject

/**
 * Settings read by key: the parsed settings of a mediation network entry, or the parameters of a
 * request. [settingsSource] is a JSON object whose values become the settings; subclasses may
 * parse their own source in [parseSettings].
 */
open class AdContent(@JvmField val settingsSource: Any?) {

    @JvmField
    var settingsMap: Map<String, String>? = null

    private var parsed = false

    open fun parseSettings() {
        val source = settingsSource
        if (source is JSONObject) {
            val map = HashMap<String, String>()
            for (key in source.keys()) {
                map[key] = source.optString(key)
            }
            settingsMap = map
        }
    }

    open fun getParameter(key: String): Any? {
        synchronized(this) {
            if (!parsed) {
                parsed = true
                parseSettings()
            }
        }
        return settingsMap?.get(key)
    }

    fun getString(key: String): String? = getParameter(key)?.toString()

    /** The setting as an int, or [default] when it is missing or not a number. */
    fun getInt(default: Int, key: String): Int = getString(key)?.toIntOrNull() ?: default

    /** The network's application id. */
    val appId: String?
        get() = getString("AppID")
}
