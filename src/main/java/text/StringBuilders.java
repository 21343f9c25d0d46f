package text;

/** Ends a toString built in a StringBuilder with a last number and a closing text. */
public final class StringBuilders {
    private StringBuilders() {}

    public static String finish(StringBuilder builder, long value, String end) {
        return builder.append(value).append(end).toString();
    }
}
