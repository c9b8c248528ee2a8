package ads

import model.AdError2

/** The SDK's error under the name the IronSource bridge uses. */
typealias AdError = AdError2

private val invalidLoadState = AdError2(3, "Invalid load state")

/** A load asked for while an ad is already applied. */
val AdError2.Companion.INVALID_LOAD_STATE: AdError2
    get() = invalidLoadState

/** The error's text for a listener: its message, else its code. */
fun AdError2.describe(): String = toString()
