package core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

import app.core2.AppComponent;

/** The app-wide services that the watch-face screens use; the app component provides them. */
public interface AppServices extends ErrorReporter {

    ExecutorService getExecutor();

    SharedPreferences getSharedPreferences(Context context);

    static AppComponent getInstance() {
        return AppComponent.getContext();
    }

    static AppComponent getErrorReporter() {
        return AppComponent.getContext();
    }
}
