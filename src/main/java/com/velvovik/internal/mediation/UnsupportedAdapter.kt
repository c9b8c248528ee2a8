package com.velvovik.internal.mediation

import com.velvovik.mediation.core.AdAdapter

/**
 * The adapter of a network that is not part of the build.
 */
class UnsupportedAdapter private constructor() : AdAdapter(AdNetwork(-1, -1, "Unsupported", null, null)) {
    companion object {
        @JvmField
        val instance = UnsupportedAdapter()
    }
}
