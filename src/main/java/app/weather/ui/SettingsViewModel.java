package app.weather.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.coM6_2;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.scheduler.BackgroundTask;

import hu.selronia.quatedex.db.AppDatabase;

import java.util.concurrent.ExecutorService;

public class SettingsViewModel extends BaseViewModel {
    public final coM6_2 autoLocation = new coM6_2();
    public final coM6_2 units = new coM6_2();
    public final coM6_2 windUnit = new coM6_2();
    public final coM6_2 provider = new coM6_2();
    public final coM6_2 language = new coM6_2();
    public final coM6_2 showNotifications = new coM6_2();

    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void loadSettings(Bundle bundle) {
        PreferenceStore preferences = ((AppComponent) SharedHolder.getComponent()).getPreferences();
        this.autoLocation.strictfp_(preferences.isConstEnabled());
        this.units.strictfp_(preferences.getWeatherUnit());
        this.windUnit.strictfp_(preferences.getWeatherCityName());
        this.provider.strictfp_(preferences.getString("pref_weather_provider", "OPEN_WEATHER_MAP"));
        if ((Boolean) this.autoLocation.finally_()) {
            ((AppComponent) SharedHolder.getComponent()).getDatabase();
            ((ExecutorService) AppDatabase.databaseSettings.executor).execute(new BackgroundTask(this, 23));
        }
    }

    public final coM6_2 getWindUnit() {
        return this.windUnit;
    }

    public final coM6_2 getShowNotifications() {
        return this.showNotifications;
    }
}
