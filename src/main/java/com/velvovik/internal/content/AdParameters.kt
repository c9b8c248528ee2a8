package com.velvovik.internal.content

/**
 * Extras that travel with a loaded ad: the request parameters, keyed by name.
 */
open class AdParameters(map: Map<String, Any?>?) {

    @JvmField
    val values = HashMap<String, Any?>()

    init {
        if (map != null) values.putAll(map)
    }

    fun setParameter(value: Any?, key: String) {
        values[key] = value
    }

    fun getParameter(key: String): Any? = values[key]
}
