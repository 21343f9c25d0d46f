package app.core2;

import java.util.Locale;

/**
 * The application as the watch protocol sees it: the settings, the error log, the raw-packet log
 * and the state of a running watch-face or firmware transfer. {@link AppComponent} is it.
 */
public interface MainController {
    PreferenceStore preferences();

    DataCollector dataCollector();

    DataFetchingState notificationState();

    void logError(String message, Throwable error);

    /** The locale the app shows (the app language setting). */
    static Locale getLocale() {
        return AppComponent.getDefaultLocale();
    }
}
