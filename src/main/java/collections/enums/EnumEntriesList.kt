/*
 * Exposes an enum's entries array as a read-only, serializable list whose lookups go straight to
 * each constant's ordinal instead of scanning.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collections.enums

import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(@JvmField val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): E {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun contains(element: E): Boolean
        // The entry at the element's ordinal must be the element itself
        = entries.getOrNull(element.ordinal) === element

    /**
     * For entries [A, B], indexOf(B) checks entries[1] === B and returns 1; if that slot holds
     * another object, it returns -1.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)
}
