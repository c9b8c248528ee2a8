package com.velvovik.adapters.exchange.api.exceptions

/**
 * An exchange request that the exchange refused or could not parse.
 */
class ExchangeApiException(message: String?) : Exception(message)
