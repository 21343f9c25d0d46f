package settings;

/**
 * Session limits of the settings.
 */
public final class SessionData {
    public final int maxCustomExceptionEvents;

    public SessionData(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
