package com.velvovik.internal.content

import com.velvovik.internal.mediation.MediationNetworkConfig
import com.velvovik.mediation.MediationLogger
import model.AdError2

/**
 * The state every ad request shares: the app's CAS id, the mediation entry it loads from, its
 * parameters and its timing.
 */
abstract class ContentBase(@JvmField val casId: String) : AdContent(null), MediationLogger {

    /** The mediation network entry this request loads from, or null before one is chosen. */
    @JvmField
    var source: MediationNetworkConfig? = null

    @JvmField
    val lock = Any()

    /** Request parameters, guarded by [lock]. */
    @JvmField
    var parameters: MutableMap<String, Any?>? = null

    /** When the current load started; -1 once the load has timed out. */
    @JvmField
    var startTime = 0L

    /** The outcome of the last load: null after success, else its error. */
    @JvmField
    var result: AdError2? = null

    @Volatile
    @JvmField
    var released = false

    override fun getParameter(key: String): Any? = getParameterValue(key)

    fun getParameterValue(key: String): Any? {
        synchronized(lock) {
            return parameters?.get(key)
        }
    }

    fun setParameter(value: Any?, key: String) {
        synchronized(lock) {
            val map = parameters ?: HashMap<String, Any?>().also { parameters = it }
            map[key] = value
        }
    }

    /** Throws once the request was cancelled, so late results of a dropped request go nowhere. */
    fun ensureNotReleased() {
        check(!released) { "Request released" }
    }

    /** Milliseconds since the load started, negative once it timed out. */
    fun elapsedMillis(): Long {
        val start = startTime
        if (start < 0L) return -1L
        return System.currentTimeMillis() - start
    }

    fun requestTime(): Long = startTime

    open fun onLoadError(error: AdError2) {
        result = error
    }
}
