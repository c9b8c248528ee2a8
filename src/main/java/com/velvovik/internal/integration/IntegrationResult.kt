package com.velvovik.internal.integration

/**
 * One result of the integration check: what was checked and whether it passed.
 */
class IntegrationResult(@JvmField val name: String, @JvmField val passed: Boolean)
