/*
 * Reads the preference store once per call, setting each value field before deriving its button id
 * from it, so each value must be set before its id is read back.
 */
package app.weather.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import hu.selronia.quatedex.R;
import weather.api.UnitSystem;

// holds the stored weather provider, unit system and location option together with the ids of the matching buttons
public class WeatherSettingsViewModel extends BaseViewModel {

    public final MutableLiveData providerLiveData = new MutableLiveData();
    public final MutableLiveData providerIconLiveData = new MutableLiveData();
    public final MutableLiveData unitSystem = new MutableLiveData();
    public final MutableLiveData unitLabel = new MutableLiveData();
    public final MutableLiveData locationEnabled = new MutableLiveData();
    public final MutableLiveData locationIcon = new MutableLiveData();

    public WeatherSettingsViewModel(@NonNull final Application application) {
        super(application);
    }

    @Override
    public final void loadSettings(final Bundle savedInstanceState) {
        final PreferenceStore store = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore();
        // The provider defaults to OPEN_WEATHER_MAP. A stored string other than the two known
        // names leaves providerIconLiveData unchanged, so it stays null if it was never set.
        providerLiveData.setValue(store.getString("pref_weather_provider","OPEN_WEATHER_MAP"));
        String weatherProvider = (String) providerLiveData.getValue();
        if(weatherProvider.equals("OPEN_WEATHER_MAP")){
            providerIconLiveData.setValue(R.id.BottomSheetWeatherProviderSettingButtonOpenWeatherMap);
        } else if(weatherProvider.equals("ACCU_WEATHER")){
            providerIconLiveData.setValue(R.id.BottomSheetWeatherProviderSettingButtonAccuWeather);
        }

        unitSystem.setValue(store.getWeatherUnit());
        // The button is chosen by enum ordinal rather than by constant. Ordinal 1 selects the
        // metric button, 0 and 2 select the imperial one, and any other ordinal leaves unitLabel
        // unchanged.
        int weatherUnit = ((UnitSystem) unitSystem.getValue()).ordinal();

        switch (weatherUnit) {
            case 1:
                unitLabel.setValue(R.id.BottomSheetWeatherUnitSettingButtonMetric);
                break;
            case 0:
            case 2:
                unitLabel.setValue(R.id.BottomSheetWeatherUnitSettingButtonImperial);
                break;
            default:
                break;
        }

        // Location defaults to off when it was never stored.
        locationEnabled.setValue(store.getBoolean(PreferenceStore.LOCATION_ENABLED_KEY,false));

        // True selects the map-location button and false the Google location button, matching the
        // ids that the settings dispatcher reacts to.
        locationIcon.setValue(((Boolean) locationEnabled.getValue()).booleanValue() ? R.id.BottomSheetWeatherWeatherLocationOptionButtonMapLocation : R.id.BottomSheetWeatherWeatherLocationOptionButtonGoogleLocation);
    }
}
