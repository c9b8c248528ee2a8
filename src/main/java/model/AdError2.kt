package model

/**
 * A failed ad load or show: a code and a message. A higher code outranks a lower one when several
 * sources fail together. Code 10 is a configuration error.
 */
open class AdError2(@JvmField val code: Int, private val message: String?) {

    fun getMessage(): String? = message

    override fun toString(): String = message ?: "Error code $code"

    companion object {
        @JvmField
        val notReady = AdError2(1, "Ad not ready")

        @JvmField
        val NETWORK_FAILURE = AdError2(2, "No internet connection detected")

        @JvmField
        val NOT_LOADED = AdError2(3, "No Fill")

        @JvmField
        val TIMEOUT = AdError2(4, "Reached timeout")

        @JvmField
        val INTERNAL_FAILURE = AdError2(5, "Internal error")

        @JvmField
        val EXPIRED = AdError2(6, "Ad expired")
    }
}
