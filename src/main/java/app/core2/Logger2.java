package app.core2;

public interface Logger2 {

    /** Logs an error with its cause (DialPushInfo's bad input); the application also reports it (AppComponent). */
    default void error(String message, Throwable error) {
        android.util.Log.e("QuateDex", message, error);
    }
}
