package verification;

/** Logs an event with its time (the merged action class answers it and logs nothing). */
public interface EventLogger {
    void logEvent(long time, String message);

    String getLabel();
}
