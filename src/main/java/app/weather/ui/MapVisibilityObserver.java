/*
 * Reacts to a boolean setting turning on or off, driven through the shared fields of
 * WeatherLocationFragment. On true it makes sure a map view exists and is bound to the fragment's
 * view model, gives the map container its layout weight, and runs a series of install checks whose
 * single passing exit keeps the value true; every other outcome forces it to false and writes that
 * back to autoLocation. The resulting value is then saved under PreferenceStore.constKey. A false
 * value also wipes the saved city, coordinates and sync times and queues DatabaseTask 1, while a
 * true value ends by animating the fragment's discover button.
 */
package app.weather.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.gms.maps.MapView;

import app.ads.AdActivity;
import app.common.ChainCleaner;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.tasks.DatabaseTask;
import app.ui.binding.MapBinding;
import app.ui2.TaskRunnable2;

import hu.selronia.quatedex.db.AppDatabase;

import java.util.concurrent.ExecutorService;

import listeners.BooleanObserver;

public final class MapVisibilityObserver extends BooleanObserver {
    public final WeatherLocationFragment fragment;
    /**
     * The fragment's saved instance state; may be null, in which case a fresh empty Bundle is
     * handed on with the new map view.
     */
    public final Bundle savedState;

    public MapVisibilityObserver(WeatherLocationFragment weatherLocationFragment, Bundle bundle) {
        this.fragment = weatherLocationFragment;
        this.savedState = bundle;
    }

    @Override
    public final void onValueChanged(Boolean bool) {
        WeatherLocationFragment weatherLocationFragment = this.fragment;
        Bundle bundle = this.savedState;
        // A map is only built when neither the map nor its view exists yet, so repeated true
        // values do not inflate or rebind twice.
        if (bool.booleanValue() && weatherLocationFragment.googleMap == null && weatherLocationFragment.mapView == null) {
            // A ViewStub can be inflated only once; after that the existing MapView is reached
            // through getRoot and just rebound.
            if (!weatherLocationFragment.binding.mapStub.isInflated()) {
                MapView mapView = (MapView) weatherLocationFragment.binding.mapStub.getViewStub().inflate();
                weatherLocationFragment.mapBinding = (MapBinding) androidx.databinding.DataBindingUtil.bind(mapView);
                weatherLocationFragment.mapBinding.setLifecycleOwner(weatherLocationFragment.getViewLifecycleOwner());
                weatherLocationFragment.mapBinding.setViewModel(weatherLocationFragment.viewModel);
                // A TaskRunnable2 carrying the new view and the map's own saved bundle runs 2000
                // ms later on the content view; if the saved state lacks that key, getBundle
                // yields null rather than an empty Bundle.
                weatherLocationFragment.binding.content.postDelayed(new TaskRunnable2(this, mapView, bundle != null ? bundle.getBundle("MapViewBundleKey") : new Bundle(), 12), 2000L);
            } else {
                // This branch assigns the fragment's mapView field, unlike the fresh inflation
                // above, and posts no delayed task.
                weatherLocationFragment.mapBinding = (MapBinding) androidx.databinding.DataBindingUtil.bind(weatherLocationFragment.mapView = (MapView) weatherLocationFragment.binding.mapStub.getRoot());
                weatherLocationFragment.mapBinding.setLifecycleOwner(weatherLocationFragment.getViewLifecycleOwner());
                weatherLocationFragment.mapBinding.setViewModel(weatherLocationFragment.viewModel);
            }
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) weatherLocationFragment.binding.mapContainer.getLayoutParams();
        // Weight 1 gives the map container a share of its LinearLayout parent's spare space;
        // weight 0 gives it none.
        layoutParams.weight = bool.booleanValue() ? 1.0f : 0.0f;
        weatherLocationFragment.binding.mapContainer.setLayoutParams(layoutParams);
        // The label lets the final successful check skip the forced false below; leaving the inner
        // checks block by any other path falls through to it.
        verified:
        if (bool.booleanValue()) {
            AdActivity adActivity = (AdActivity) weatherLocationFragment.requireActivity();
            // Integrity checks: only a fully verified install keeps the location feature on.
            checks:
            {
                try {
                    ApplicationInfo applicationInfo = adActivity.getPackageManager().getApplicationInfo(adActivity.getPackageName(), 0);
                    // Because && binds tighter than ||, this fails when the declared application
                    // name is not part of the running Application's class name, or, on its own,
                    // when the running Application's class differs from the activity's Application
                    // class.
                    if (applicationInfo != null && applicationInfo.name != null && !SharedHolder.getApplicationInstance().getClass().getCanonicalName().contains(applicationInfo.name) || !SharedHolder.getApplicationInstance().getClass().equals(adActivity.getApplication().getClass())) {
                        SharedHolder.getInstance().onIntegrityFailure(null, null);
                        break checks;
                    }
                    // A null className throws on the next line and, like every exception in this
                    // try, leaves the checks with the feature turned off.
                    String className = applicationInfo.className;
                    String prefix = AppGuardNames.packagePrefix;
                    // Both the declared class name and the running Application's package must
                    // start with AppGuardNames.packagePrefix.
                    if (!className.startsWith(prefix) || !SharedHolder.getApplicationInstance().getClass().getPackage().getName().startsWith(prefix)) {
                        SharedHolder.getInstance().onIntegrityFailure(null, null);
                        break checks;
                    }
                } catch (Exception e) {
                    break checks;
                }
                // Each lookup below is tried only if the previous one threw; the first class found
                // ends the checks block normally, which also turns the feature off, so going on
                // needs all six lookups to fail.
                try {
                    Class.forName(AppGuardNames.classNameA);
                } catch (Exception e1) {
                    try {
                        Class.forName(AppGuardNames.classNameB);
                    } catch (Exception e2) {
                        try {
                            // These lookups use the activity's class loader and pass false so a
                            // found class is not initialized; the last lookup uses the system
                            // class loader instead.
                            Class.forName(AppGuardNames.classNameC, false, adActivity.getClass().getClassLoader());
                        } catch (Exception e3) {
                            try {
                                Class.forName(AppGuardNames.classNameD, false, adActivity.getClass().getClassLoader());
                            } catch (Exception e4) {
                                try {
                                    Class.forName(AppGuardNames.classNameE, false, adActivity.getClass().getClassLoader());
                                } catch (Exception e5) {
                                    try {
                                        Class.forName(AppGuardNames.classNameF, false, ClassLoader.getSystemClassLoader());
                                    } catch (Exception e6) {
                                        try {
                                            // Any entry in this asset folder also turns the
                                            // feature off; an error while listing is ignored and
                                            // checking goes on.
                                            String[] assets = adActivity.getAssets().list(AppGuardNames.assetFolder);
                                            if (assets != null && assets.length > 0) {
                                                break checks;
                                            }
                                        } catch (Exception e7) {
                                        }
                                        try {
                                            // The method, field, class and accessor names all come
                                            // from MiBandSupport.decodeShiftedString; the call is
                                            // made with this package's own name and the int 64,
                                            // and the first element of the array read from its
                                            // result supplies the char array checked below.
                                            Object info = PackageManager.class.getMethod(MiBandSupport.decodeShiftedString(3, new byte[]{}), new Class[]{String.class, Integer.TYPE}).invoke(adActivity.getPackageManager(), new Object[]{adActivity.getPackageName(), 64});
                                            Object[] entries = (Object[]) info.getClass().getDeclaredField(MiBandSupport.decodeShiftedString(3, new byte[]{})).get(info);
                                            char[] chars = (char[]) Class.forName(MiBandSupport.decodeShiftedString(3, new byte[]{})).getDeclaredMethod(MiBandSupport.decodeShiftedString(3, new byte[]{}), new Class[0]).invoke(entries[0], new Object[0]);
                                            // Flag 2 marks a debuggable build.
                                            if ((2 & adActivity.getPackageManager().getApplicationInfo(adActivity.getPackageName(), 0).flags) != 0) {
                                                SharedHolder.getInstance().onIntegrityFailure(null, null);
                                            } else {
                                                // Passing needs the chars at indexes 700 and 1130 to
                                                // equal the first characters of two string
                                                // resources; an array too short throws, and the
                                                // empty catch leaves the feature off.
                                                if (chars[700] == adActivity.getString(2132018018).charAt(0) && chars[1130] == adActivity.getString(2132018013).charAt(0)) {
                                                    // The only exit that keeps the value true: it leaves
                                                    // the whole if statement and skips the forced false.
                                                    break verified;
                                                }
                                                SharedHolder.getInstance().onIntegrityFailure(null, null);
                                            }
                                        } catch (Exception e7) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached by every other outcome of the checks; autoLocation is set as well so its
            // observers see false.
            bool = Boolean.FALSE;
            weatherLocationFragment.viewModel.autoLocation.setValue(bool);
        }
        // Saves the final value, which after a failed check is false even when true came in.
        weatherLocationFragment.preferences().setBoolean(PreferenceStore.constKey, bool);
        if (!bool.booleanValue()) {
            weatherLocationFragment.preferences().remove("pref_weather_city_id");
            weatherLocationFragment.preferences().remove("pref_weather_city_name");
            // windUnit is the value loadSettings fills with the stored city name, so it is cleared
            // together with the city keys.
            weatherLocationFragment.viewModel.windUnit.setValue(null);
            weatherLocationFragment.preferences().remove("pref_weather_latitude");
            weatherLocationFragment.preferences().remove("pref_weather_longitude");
            weatherLocationFragment.preferences().remove("pref_weather_sync_provider_last_time");
            weatherLocationFragment.preferences().remove("pref_weather_sync_device_last_time");
            weatherLocationFragment.preferences().remove(PreferenceStore.returnKey);
            // After the stored keys go, ChainCleaner is cleared and DatabaseTask 1 is queued on
            // the database executor instead of running on this thread.
            ChainCleaner.clear();
            ((AppComponent) SharedHolder.getComponent()).getDatabase();
            ((ExecutorService) AppDatabase.databaseSettings.executor).execute(new DatabaseTask(1));
            // Returning here keeps the discover button animation for the enabled path only.
            return;
        }
        weatherLocationFragment.animateDiscoverFab2();
    }
}
