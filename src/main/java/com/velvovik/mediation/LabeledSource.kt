package com.velvovik.mediation

/**
 * A source that carries a label from the mediation settings.
 */
interface LabeledSource {
    val label: String
}
