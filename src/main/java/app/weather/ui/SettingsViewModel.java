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
    // The weather page (SwipeRefreshFragment) reads these: whether weather is on, the place, the
    // current record (a WeatherEntry) and the forecast list.
    public final MutableLiveData enabled = new MutableLiveData(Boolean.FALSE);
    public String location;
    public final MutableLiveData currentWeather = new MutableLiveData();
    public final MutableLiveData forecast = new MutableLiveData(new java.util.ArrayList());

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
        this.enabled.setValue(preferences.isEnabled());
        this.location = preferences.getWeatherLocation();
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
