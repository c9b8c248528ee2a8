package com.velvovik.adapters.exchange.bridge

/**
 * Told when an exchange request has finished, whatever its result.
 */
interface ExchangeBridgeListener {
    fun onFinished()
}
