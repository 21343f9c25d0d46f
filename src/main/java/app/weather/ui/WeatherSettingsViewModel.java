package app.weather.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.coM6_2;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import hu.selronia.quatedex.R;
import weather.api.UnitSystem;

// holds the stored weather provider, unit system and location option together with the ids of the matching buttons
public class WeatherSettingsViewModel extends BaseViewModel {

    public final coM6_2 providerLiveData = new coM6_2();
    public final coM6_2 providerIconLiveData = new coM6_2();
    public final coM6_2 unitSystem = new coM6_2();
    public final coM6_2 unitLabel = new coM6_2();
    public final coM6_2 locationEnabled = new coM6_2();
    public final coM6_2 locationIcon = new coM6_2();

    public WeatherSettingsViewModel(@NonNull final Application application) {
        super(application);
    }

    @Override
    public final void loadSettings(final Bundle savedInstanceState) {
        final PreferenceStore store = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore();
        providerLiveData.strictfp_(store.getString("pref_weather_provider","OPEN_WEATHER_MAP"));
        String weatherProvider = (String) providerLiveData.finally_();
        if(weatherProvider.equals("OPEN_WEATHER_MAP")){
            providerIconLiveData.strictfp_(R.id.BottomSheetWeatherProviderSettingButtonOpenWeatherMap);
        } else if(weatherProvider.equals("ACCU_WEATHER")){
            providerIconLiveData.strictfp_(R.id.BottomSheetWeatherProviderSettingButtonAccuWeather);
        }

        unitSystem.strictfp_(store.getWeatherUnit());
        int weatherUnit = ((UnitSystem) unitSystem.finally_()).ordinal();

        switch (weatherUnit) {
            case 1:
                unitLabel.strictfp_(R.id.BottomSheetWeatherUnitSettingButtonMetric);
                break;
            case 0:
            case 2:
                unitLabel.strictfp_(R.id.BottomSheetWeatherUnitSettingButtonImperial);
                break;
            default:
                break;
        }

        locationEnabled.strictfp_(store.getBoolean(PreferenceStore.LOCATION_ENABLED_KEY,false));

        locationIcon.strictfp_(((Boolean) locationEnabled.finally_()).booleanValue() ? R.id.BottomSheetWeatherWeatherLocationOptionButtonMapLocation : R.id.BottomSheetWeatherWeatherLocationOptionButtonGoogleLocation);
    }
}
