/*
 * Static argument check that throws with the caller's message when the value is null.
 */
package common;

/** Argument checks. */
public final class Preconditions2 {
    private Preconditions2() {}

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
