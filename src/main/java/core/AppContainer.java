package core;

import app.core2.AppComponent;

/**
 * Hands out the application object to code that reaches it through this name.
 */
public final class AppContainer {
    private AppContainer() {
    }

    public static AppComponent getComponent() {
        return AppComponent.instance;
    }

    public static AppComponent getInstance() {
        return AppComponent.instance;
    }

    public static Object getApplication() {
        return AppComponent.instance;
    }
}
