package app.core2;

import java.util.Locale;

/** The application (AppComponent) as the watch protocol uses it: its settings and its error log. */
public interface MainController {
    PreferenceStore preferences();

    void logError(String message, Throwable error);

    /** The app language (the stored one, else the system's). */
    static Locale getLocale() {
        return AppComponent.getDefaultLocale();
    }
}
