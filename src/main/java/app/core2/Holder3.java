package app.core2;

/** The application as the sync's save sees it: its settings and its error log. AppComponent is it. */
public interface Holder3 {
    PreferenceStore getSettings();

    void logError(String message, Throwable error);
}
