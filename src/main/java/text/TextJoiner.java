package text;

/** Joins two strings with a separator between them. */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
