package com.velvovik.internal.mediation

/**
 * A mediation result: [unit] is the unit it came from, whose [Entry.value] is the value handed on.
 */
class MediationResult(@JvmField val unit: Entry) {

    /** A mediation unit and its value. */
    class Entry(@JvmField val value: Any?)
}
