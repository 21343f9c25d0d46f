package app.core2;

import android.content.Context;

/**
 * The band link's way to the application: its context, its controller (the application object)
 * and the current device's state.
 */
public class AppContainer {
    protected AppContainer() {
    }

    public static Context getAppContext() {
        return AppComponent.instance;
    }

    public static Context getContext() {
        return AppComponent.instance;
    }

    public static AppComponent getController() {
        return AppComponent.instance;
    }

    public static AppComponent getComponent() {
        return AppComponent.instance;
    }

    public static TransferTracker getFirmwareManager() {
        return AppComponent.instance.getFirmwareManager();
    }

    public static AppStateStore getDeviceManager() {
        return SharedHolder.getDeviceManager();
    }

    public static AppStateStore getCurrentDevice() {
        return SharedHolder.getDeviceManager();
    }
}
