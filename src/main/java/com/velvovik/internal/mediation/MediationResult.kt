package com.velvovik.internal.mediation

/**
 * A mediation result: [c] is the unit it came from, whose [Entry.l] is the value handed on.
 */
class MediationResult(@JvmField val c: Entry) {

    /** A mediation unit and its value. */
    class Entry(@JvmField val l: Any?)
}
