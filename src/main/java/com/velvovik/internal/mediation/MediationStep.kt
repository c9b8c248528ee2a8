package com.velvovik.internal.mediation

/**
 * A mediation step that waits for a value: [receive] takes it, [proceed] moves the mediation on.
 */
interface MediationStep {

    fun receive(value: Any?)

    fun proceed()
}
