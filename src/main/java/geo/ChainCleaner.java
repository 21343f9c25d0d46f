package geo;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import hu.selronia.quatedex.weather.WeatherIntentService;

/**
 * The weather follows the phone's location: a new fix far enough from the stored one (the
 * distance limit in metres) asks the weather service for the weather there.
 */
public final class ChainCleaner {
    private ChainCleaner() {
    }

    /** True when no location is stored yet or the fix is at least limitMetres away from it. */
    public static boolean shouldUpdate(Location location, long limitMetres) {
        PreferenceStore store = AppComponent.getPreferences();
        float latitude = store.getFloat("pref_weather_latitude", Float.NaN);
        float longitude = store.getFloat("pref_weather_longitude", Float.NaN);
        if (Float.isNaN(latitude) || Float.isNaN(longitude)) {
            return true;
        }
        float[] distance = new float[1];
        Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), distance);
        return distance[0] >= limitMetres;
    }

    /** Asks the weather service for the weather at the given place (its WEATHER_GPS action). */
    public static void updateWeather(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, WeatherIntentService.class);
        intent.setAction("com.example.bandapp.action.WEATHER_GPS");
        intent.putExtra("com.example.bandapp.extra.WEATHER_GPS_LATITUDE", latitude);
        intent.putExtra("com.example.bandapp.extra.WEATHER_GPS_LONGITUDE", longitude);
        WeatherIntentService.startServiceOrForeground(context, intent);
    }
}
