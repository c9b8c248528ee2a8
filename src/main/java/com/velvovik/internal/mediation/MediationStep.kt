package com.velvovik.internal.mediation

/**
 * A mediation step that waits for a value: [w] takes it, [l] moves the mediation on.
 */
interface MediationStep {

    fun w(value: Any?)

    fun l()
}
