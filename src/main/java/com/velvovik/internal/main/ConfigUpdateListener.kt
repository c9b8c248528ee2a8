package com.velvovik.internal.main

import provider.ServiceProvider

/**
 * Told when a new mediation configuration arrives.
 */
interface ConfigUpdateListener {
    fun readConsentConfig(services: ServiceProvider)
}
