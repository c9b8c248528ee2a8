package com.velvovik.internal.services

import com.velvovik.mediation.MediationLogger

/**
 * The SDK services under the name the helpers use: the logger is the services object itself.
 */
object SdkServices {
    @JvmField
    val logger: MediationLogger = AdServices
}
