package app.core2;

import android.content.Context;

/** The protocol's way to the application object (AppComponent, which is its MainController). */
public final class App {
    private App() {
    }

    public static Object getController() {
        return AppComponent.instance;
    }

    public static Context getContext() {
        return AppComponent.instance;
    }
}
