package strings;

import java.util.Iterator;

/** Small string-building helpers of the lists and bindings. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** The text followed by the separator, ready for what comes after it. */
    public static StringBuilder separate(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    /** start, separator and end joined as they are, e.g. "08:00", "–", "09:30" give "08:00–09:30". */
    public static String formatRange(String start, String separator, String end) {
        return start + separator + end;
    }

    /** The error for a collection that was expected to be empty; it names the first element found. */
    public static IllegalStateException unexpectedElement(Iterator<?> iterator) {
        return new IllegalStateException("Expected an empty collection, found " + iterator.next());
    }
}
