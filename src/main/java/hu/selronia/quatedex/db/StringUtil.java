package hu.selronia.quatedex.db;

/**
 * Shared tail of the entities' toString: the last value and the closing character.
 */
public final class StringUtil {
    public static final class Appender {
        public static String appendEnd(StringBuilder builder, Object value, char end) {
            builder.append(value);
            builder.append(end);
            return builder.toString();
        }
    }
}
