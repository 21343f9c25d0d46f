package trace;

/**
 * Shortens a stack trace.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] dedupeStackTrace(StackTraceElement[] trace);
}
