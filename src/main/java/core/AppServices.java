package core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

import app.core2.AppComponent;

/** The app-wide services that the watch-face screens use; the app component provides them. */
public interface AppServices extends ErrorReporter {

    ExecutorService getExecutor();

    SharedPreferences getSharedPreferences(Context context);

    /** The connected watch's constants, as the watch-face screens ask for the current device. */
    default app.core2.WatchConstants getCurrentDevice() {
        return ((AppComponent) this).getWatchConstants();
    }

    /** The same, under the name the watch-face settings sheet and resource page bind it by. */
    default app.core2.WatchConstants getDeviceLiftWrist() {
        return getCurrentDevice();
    }

    /** The same, under the name the editor's preview reads the watch's face shape by. */
    default app.core2.WatchConstants getChip() {
        return getCurrentDevice();
    }

    /** The app's background executor, under the watch-face screen's name for it. */
    default ExecutorService executor() {
        return getExecutor();
    }

    static AppComponent getInstance() {
        return AppComponent.getContext();
    }

    static AppComponent getErrorReporter() {
        return AppComponent.getContext();
    }
}
