package app.util;

/** The string joins that the code shares. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The message followed by the value, e.g. for an invalid tag. */
    public static String format(Object value, String message) {
        return message + value;
    }

    public static String buildPair(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** The text itself, or "null" for none. */
    public static String normalize(Object text) {
        return String.valueOf(text);
    }

    /** Appends the last value and the closing character, and returns the whole string. */
    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
