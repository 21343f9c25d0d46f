package rxerrors;

/** Errors raised for a null given where the stream contract forbids it. */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static NullPointerException createNullPointerException(String message) {
        return new NullPointerException(message + " Null values are generally not allowed in 3.x operators and sources.");
    }
}
