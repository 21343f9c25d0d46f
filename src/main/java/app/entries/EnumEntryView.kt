package app.entries

/**
 * Read-only list view of an enum's constants in declaration order.
 */
interface EnumEntryView<E : Enum<E>> : List<E>
