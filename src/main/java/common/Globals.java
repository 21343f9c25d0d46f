package common;

import android.content.Context;

import app.core2.AppComponent;
import app.core2.AppStateStore;
import app.core2.SharedHolder;

/** The app-wide objects the touch screen reaches without a context of its own. */
public final class Globals {
    private Globals() {
    }

    /** The application. */
    public static Context getContext() {
        return AppComponent.instance;
    }

    /** The app state, which knows the connected watch (getModel). */
    public static AppStateStore getDevice() {
        return SharedHolder.getAppState();
    }

    /** The app's error log. */
    public static Object getLogger() {
        return new Logger();
    }
}
