package com.velvovik.internal.content

import model.AdError2

/**
 * A load that failed with an exception; reported as an internal failure.
 */
open class AdContentError(message: String, @JvmField val cause: Throwable) :
    AdError2(5, "$message: $cause")
