/*
 * Serialized form of EnumEntriesList: it stores only the enum class, and readResolve rebuilds the
 * list from that class's constants at read time.
 */
package app.entries

import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<out E>) : Serializable {

    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries::class.java.componentType as Class<E>

    private fun readResolve(): Any {
        val enumConstants = enumClass.enumConstants
        return EnumEntriesList(enumConstants)
    }

    companion object {

        private const val serialVersionUID: Long = 0
    }
}
