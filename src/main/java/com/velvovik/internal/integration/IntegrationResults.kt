package com.velvovik.internal.integration

/**
 * Collects the results of the integration check.
 */
class IntegrationResults {

    @JvmField
    val results = ArrayList<IntegrationResult>()

    fun add(result: IntegrationResult) {
        results.add(result)
    }
}
