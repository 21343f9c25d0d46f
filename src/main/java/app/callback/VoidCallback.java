package app.callback;

/**
 * Represents an operation that does not take any argument and does not return any result.
 *
 *
 */
public interface VoidCallback {
    /**
     * Runs the action; it takes no input and returns nothing.
     */
    void run();
}
