package cleanup;

/**
 * Static helpers that the release build merged into one class under this name; each caller adds
 * the helpers it calls.
 */
public final class ChainCleaner {
    private ChainCleaner() {
    }

    /**
     * Closes the resource when the block that used it has ended. With a cause (the block threw), a
     * failure to close is added to the cause as suppressed; without one, it is thrown.
     */
    public static void closeFinally(AutoCloseable resource, Throwable cause) throws Exception {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
