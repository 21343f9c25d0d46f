package core;

import app.core2.AppComponent;

/** Hands out the app component, which reports errors and provides the app's services. */
public final class ErrorReporterProvider {

    private ErrorReporterProvider() {
    }

    public static AppComponent getInstance() {
        return AppComponent.getContext();
    }

    public static AppComponent getErrorReporter() {
        return AppComponent.getContext();
    }

    /** The application object, as the holder of the connected watch's constants. */
    public static AppComponent getDevice() {
        return AppComponent.getContext();
    }

    /** The application object, as the keeper of the current watch. */
    public static AppComponent getDeviceManager() {
        return AppComponent.getContext();
    }
}
