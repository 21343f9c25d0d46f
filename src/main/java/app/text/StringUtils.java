package app.text;

/** String helpers that the release build merged under this name (the feedback mail's address). */
public final class StringUtils {
    private StringUtils() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }
}
