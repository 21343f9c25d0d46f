package core;

/** Logs an error under a tag; the app component takes this role. */
public interface ErrorReporter {

    void logError(String tag, Throwable error);

    default void reportError(String tag, Throwable error) {
        logError(tag, error);
    }

    default void report(String tag, Throwable error) {
        logError(tag, error);
    }
}
