package common;

import app.core2.AppComponent;

/** Errors of a screen go to the app's log (AppComponent.logError: logcat and crash reports). */
public final class Logger {
    public void error(String message, Throwable error) {
        AppComponent.instance.logError(message, error);
    }
}
