package app.weather.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.ui.BackgroundTask;

import hu.selronia.quatedex.db.AppDatabase;

import java.util.concurrent.ExecutorService;

public class SettingsViewModel extends BaseViewModel {
    public final MutableLiveData autoLocation = new MutableLiveData();
    public final MutableLiveData units = new MutableLiveData();
    public final MutableLiveData windUnit = new MutableLiveData();
    public final MutableLiveData provider = new MutableLiveData();
    public final MutableLiveData language = new MutableLiveData();
    public final MutableLiveData showNotifications = new MutableLiveData();
    // the latest weather entry (BackgroundTask posts it here); the animation listener reads it as weather
    public final MutableLiveData weather = this.showNotifications;
    // The weather page (SwipeRefreshFragment) reads the same values under these names: whether the
    // weather is loaded (autoLocation gates BackgroundTask 23), the place, the latest WeatherEntry
    // and the last days' list that BackgroundTask 23 posts.
    public final MutableLiveData enabled = this.autoLocation;
    public String location;
    public final MutableLiveData currentWeather = this.showNotifications;
    // TRUE once the settings are loaded here: a change from the settings sheet is then applied.
    public final MutableLiveData unitChanged = new MutableLiveData();
    public final MutableLiveData forecast = this.language;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void loadSettings(Bundle bundle) {
        PreferenceStore preferences = ((AppComponent) SharedHolder.getComponent()).getPreferences();
        this.autoLocation.setValue(preferences.isConstEnabled());
        this.units.setValue(preferences.getWeatherUnit());
        this.windUnit.setValue(preferences.getWeatherCityName());
        this.provider.setValue(preferences.getString("pref_weather_provider", "OPEN_WEATHER_MAP"));
        this.location = preferences.getWeatherCityName();
        this.unitChanged.setValue(Boolean.TRUE);
        if ((Boolean) this.autoLocation.getValue()) {
            ((AppComponent) SharedHolder.getComponent()).getDatabase();
            ((ExecutorService) AppDatabase.databaseSettings.executor).execute(new BackgroundTask(this, 23));
        }
    }

    public final MutableLiveData getWindUnit() {
        return this.windUnit;
    }

    public final MutableLiveData getShowNotifications() {
        return this.showNotifications;
    }
}
