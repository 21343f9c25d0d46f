/*
 * Array helpers like the standard library's: conversions to lists and sets, range copies and
 * fills, and deep content equality. Conversions return new collections, except that toList and
 * toSet give shared immutable results for sizes 0 and 1. asListView stays backed by its array.
 */
package app.collections

import java.util.Collections
import java.util.LinkedHashSet

/**
 * Keeps the order of the non-null elements, and an empty array gives an empty list.
 */
fun <T : Any> Array<out T?>.filterNotNull(): ArrayList<T> {
    val destination = ArrayList<T>()
    for (element in this) if (element != null) destination.add(element)
    return destination
}

fun <T> Array<out T>.toList(): List<T> {
    return when (size) {
        // Results of size 0 or 1 are immutable. Larger ones are mutable copies, separate from the
        // array.
        0 -> emptyList(); 1 -> Collections.singletonList(get(0)); else -> ArrayList(this.asList())
    }
}

fun IntArray.toIntList(): ArrayList<Int> {
    val destination = ArrayList<Int>(size)
    // Each Int is boxed. The list is presized to the array length.
    for (element in this) destination.add(element)
    return destination
}

fun <T> Array<out T>.toSet(): Set<T> {
    return when (size) {
        0 -> emptySet(); 1 -> Collections.singleton(this[0]); else -> {
            // The LinkedHashSet drops repeats and keeps first-seen order, so [b, a, b] gives {b,
            // a}.
            val destination = LinkedHashSet<T>(IntegrityPrefs.mapCapacity(size))
            for (element in this) destination.add(element)
            destination
        }
    }
}

fun <T> Array<T>.copyOfRange(fromIndex: Int, toIndex: Int): Array<T> {
    // Without this check Arrays.copyOfRange would pad past the end with nulls instead of throwing.
    // A fromIndex above toIndex still throws IllegalArgumentException from Arrays.
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    return java.util.Arrays.copyOfRange(this, fromIndex, toIndex)
}

fun copyIntsInto(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
    // Copies endIndex - startIndex ints, so start 2 and end 5 copy three. A negative span throws
    // IndexOutOfBoundsException.
    System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
}

fun <T> Array<in T>.fill(element: T, fromIndex: Int, toIndex: Int) {
    // toIndex is exclusive.
    java.util.Arrays.fill(this, fromIndex, toIndex, element)
}

fun Array<*>?.contentDeepEquals(other: Array<*>?): Boolean {
    if (this === other) return true
    if (this == null || other == null) return false
    if (this.size != other.size) return false
    for (i in this.indices) {
        val elem1 = this[i]; val elem2 = other[i]
        // Also skips pairs where both elements are null.
        if (elem1 === elem2) continue 
        if (elem1 == null || elem2 == null) return false
        when {
            // Nested arrays recurse, and primitive arrays compare element by element. An IntArray
            // against a LongArray falls to equals, which compares arrays by identity, so
            // arrayOf(intArrayOf(1)) equals another arrayOf(intArrayOf(1)) only through the
            // IntArray branch.
            elem1 is Array<*> && elem2 is Array<*> -> if (!elem1.contentDeepEquals(elem2)) return false
            elem1 is ByteArray && elem2 is ByteArray -> if (!java.util.Arrays.equals(elem1, elem2)) return false
            elem1 is ShortArray && elem2 is ShortArray -> if (!java.util.Arrays.equals(elem1, elem2)) return false
            elem1 is IntArray && elem2 is IntArray -> if (!java.util.Arrays.equals(elem1, elem2)) return false
            elem1 is LongArray && elem2 is LongArray -> if (!java.util.Arrays.equals(elem1, elem2)) return false
            elem1 is FloatArray && elem2 is FloatArray -> if (!java.util.Arrays.equals(elem1, elem2)) return false
            elem1 is DoubleArray && elem2 is DoubleArray -> if (!java.util.Arrays.equals(elem1, elem2)) return false
            elem1 is CharArray && elem2 is CharArray -> if (!java.util.Arrays.equals(elem1, elem2)) return false
            elem1 is BooleanArray && elem2 is BooleanArray -> if (!java.util.Arrays.equals(elem1, elem2)) return false
            else -> if (elem1 != elem2) return false
        }
    }
    return true
}

/**
 * Its argument order differs from copyIntsInto, but it copies the same endIndex - startIndex span.
 */
fun copyBytesInto(source: ByteArray, destinationOffset: Int, startIndex: Int, destination: ByteArray, endIndex: Int) {
    System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * Writes through the list change the array, and add or remove throw UnsupportedOperationException.
 */
fun <T> asListView(array: Array<T>): List<T> {
    // a list view backed by the array, without copying it
    return array.asList()
}

fun LongArray.fillLongArray() {
    val length = size
    // every element gets the 0x8080808080808080 bit pattern
    java.util.Arrays.fill(this, 0, length, -9187201950435737472L)
}

/**
 * The defaults copy the whole source to the start of destination. destination needs endIndex -
 * startIndex slots from destinationOffset.
 */
fun <T> Array<out T>.copyInto(destinationOffset: Int = 0, destination: Array<T>, startIndex: Int = 0, endIndex: Int = size) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}
