package app.core2;

/** The application's error log (AppComponent), as the service message handler casts its Logger2 to. */
public interface AppLogger extends Logger2 {
    void logError(String message, Throwable error);
}
