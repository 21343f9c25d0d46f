package health;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;

import androidx.core.location.LocationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.snackbar.Snackbar;

import app.core2.AppStateStore;
import app.core2.SharedHolder;
import hu.selronia.quatedex.R;

/** The checks a health or weather screen makes before it starts a measurement or a refresh. */
public final class HealthAppUtil {

    private HealthAppUtil() {
    }

    /**
     * True when the band is connected; whenReady, if given, then runs. Otherwise the screen shows
     * that the band is disconnected and false is returned.
     */
    public static boolean isReady(Activity activity, Runnable whenReady) {
        AppStateStore current = SharedHolder.getCurrent();
        if (current != null && current.isConnected()) {
            if (whenReady != null) {
                whenReady.run();
            }
            return true;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            Snackbar.make(content, R.string.connection_title_disconnected, Snackbar.LENGTH_LONG).show();
        }
        return false;
    }

    /** True when the device's location service is switched on. */
    public static boolean isLocationReady(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /** Before Android 8 a service may always be started; from then on only while the app is in front. */
    public static boolean canStartService(Context context) {
        return Build.VERSION.SDK_INT < 26
                || ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
