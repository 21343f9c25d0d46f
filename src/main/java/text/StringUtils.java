package text;

/** String building helpers: the small pieces of string concatenation that the code shares. */
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder toBuilder(String start) {
        return new StringBuilder(start);
    }

    /** {@code text + separator}. */
    public static String separatedBy(String text, String separator) {
        return text + separator;
    }

    /** A builder holding {@code text + separator}, to append the next item to. */
    public static StringBuilder separatedByBuilder(String text, String separator) {
        StringBuilder sb = new StringBuilder(text);
        sb.append(separator);
        return sb;
    }

    /** Appends a field value and the closing text, and returns the whole string. */
    public static String appendField(StringBuilder sb, Object value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
