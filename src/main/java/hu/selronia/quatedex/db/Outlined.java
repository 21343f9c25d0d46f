package hu.selronia.quatedex.db;

/**
 * Shared tail of WeatherEntry.toString: the last value and the constant text after it.
 */
public final class Outlined {
    public static final class Strings {
        public static String appendToString(int value, String tail, StringBuilder builder) {
            builder.append(value);
            builder.append(tail);
            return builder.toString();
        }
    }
}
