package core;

import app.core2.AppComponent;
import app.core2.AppStateStore;
import app.core2.SharedHolder;

/**
 * Hands the do-not-disturb screens the application object, and brings the app state's device up
 * to date with the stored settings before the schedule list is shown (update()).
 */
public final class AppComponentProvider {
    static final AppComponentProvider INSTANCE = new AppComponentProvider();

    private AppComponentProvider() {
    }

    public static AppComponentProvider getInstance() {
        return INSTANCE;
    }

    public static AppComponent getComponent() {
        return AppComponent.instance;
    }

    /** Reads the stored device (name and address) into the app state again. */
    public void update() {
        AppStateStore state = SharedHolder.getAppState();
        AppComponent component = AppComponent.instance;
        if (state != null && component != null && component.getPreferenceStore() != null) {
            state.loadDevice(component.getPreferenceStore());
        }
    }
}
