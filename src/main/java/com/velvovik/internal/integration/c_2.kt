package com.velvovik.internal.integration

/**
 * Collects the results of the integration check.
 */
class c_2 {

    @JvmField
    val results = ArrayList<b_2>()

    fun a(result: b_2) {
        results.add(result)
    }
}
