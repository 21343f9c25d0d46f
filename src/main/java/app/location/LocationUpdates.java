package app.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import java.util.concurrent.TimeUnit;

import app.core2.AppComponent;

/**
 * Starts and stops the weather's location updates: the fused location provider hands each fix to
 * AndroidBroadcastReceiver (action WEATHER_LOCATION), which refreshes the weather for the place.
 */
public final class LocationUpdates {
    static final String ACTION_WEATHER_LOCATION = "hu.selronia.quatedex.action.WEATHER_LOCATION";
    /** How often a fix is asked for; the receiver itself skips fixes too close to the last one. */
    static final long INTERVAL_MS = TimeUnit.MINUTES.toMillis(30L);

    private LocationUpdates() {
    }

    /** Without a location permission the provider would refuse, so nothing is asked for. */
    public static void start() {
        Context context = AppComponent.instance;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, INTERVAL_MS).build();
        LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, updatesIntent(context));
    }

    public static void stop() {
        Context context = AppComponent.instance;
        LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(updatesIntent(context));
    }

    static PendingIntent updatesIntent(Context context) {
        Intent intent = new Intent(ACTION_WEATHER_LOCATION)
                .setClassName(context, "hu.selronia.quatedex.AndroidBroadcastReceiver");
        // Mutable: the provider adds the LocationResult to it.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
