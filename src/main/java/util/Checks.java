/*
 * Both checks fail fast with an IllegalArgumentException that carries the caller's message.
 */
package util;

/** Argument checks that throw IllegalArgumentException with the given message. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireNonEmpty(String value, String message) {
        // An empty string fails just like null, so "" never passes.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
