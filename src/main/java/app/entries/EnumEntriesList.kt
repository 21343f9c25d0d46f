/*
 * Presents an enum's constant array as a read-only List. Lookups go straight to each constant's
 * ordinal instead of scanning, and the list serializes as an EnumEntriesSerialized that holds only
 * the enum class.
 */
package app.entries

import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntryView<E>,
    Serializable {

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // A match requires identity at the element's own ordinal; with three entries, ordinal 5
        // gives null and so -1.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    override operator fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element
    }
}
