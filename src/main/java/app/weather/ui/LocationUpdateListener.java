/*
 * Location callback that passes the first usable fix to a weakly held weather fragment. It marks
 * the fragment's location as pending and cancels its timeout. It refreshes the weather only if the
 * fragment is resumed.
 */
package app.weather.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import hu.selronia.quatedex.ui.weather.WeatherMainFragment;

import java.lang.ref.WeakReference;

public final class LocationUpdateListener implements LocationListener {

    public WeakReference fragmentRef;

    @Override
    public final void onLocationChanged(final Location location) {
        if (location != null && fragmentRef != null && fragmentRef.get() != null) {
            WeatherMainFragment weatherMainFragment = (WeatherMainFragment) fragmentRef.get();
            // While locationPending stays true, every later fix is dropped. So a fix that arrives
            // while the fragment is not resumed is consumed without updating anything.
            if (!weatherMainFragment.locationPending) {
                weatherMainFragment.locationPending = true;
                final Handler handler = weatherMainFragment.timeoutHandler;
                if (handler != null && weatherMainFragment.timeoutTask != null) {
                    // Removes every callback and message on the handler, not just timeoutTask.
                    // Both fields are cleared only when both are set.
                    handler.removeCallbacksAndMessages(null);
                    weatherMainFragment.timeoutHandler = null;
                    weatherMainFragment.timeoutTask = null;
                }
                if (weatherMainFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    weatherMainFragment.updateWeather(location);
                }
            }
        }
    }

    @Override
    public final void onProviderDisabled(final String provider) {
    }

    @Override
    public final void onProviderEnabled(final String provider) {
    }

    @Override
    public final void onStatusChanged(final String provider,final int status,final Bundle extra) {
    }
}
