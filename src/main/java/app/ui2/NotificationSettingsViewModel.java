/*
 * Holds the notification settings screen's values as LiveData, filled from the app's preference
 * store by loadSettings.
 */
package app.ui2;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

public class NotificationSettingsViewModel extends BaseViewModel {

    public final MutableLiveData batteryLevelPercent = new MutableLiveData();
    public final MutableLiveData<Long> repeatIntervalHours = new MutableLiveData<>();
    public final MutableLiveData alertEnabled = new MutableLiveData();
    public final MutableLiveData notifyOnDisconnect = new MutableLiveData();
    public final MutableLiveData notifyOnReconnect = new MutableLiveData();

    /** The battery sheet's two sliders' values (BatterySliderListener): the level in percent and the repeat interval in hours. */
    public final MutableLiveData intSetting = batteryLevelPercent;
    /**
     * longSetting is the same object as repeatIntervalHours, just as intSetting is
     * batteryLevelPercent, so a value set through either name reaches the same observers. The
     * aliases are declared after the fields they copy, so they are never null.
     */
    public final MutableLiveData longSetting = repeatIntervalHours;

    public NotificationSettingsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void loadSettings(Bundle savedInstanceState) {
        PreferenceStore prefs = ((AppComponent) SharedHolder.getFirstComponent()).getPreferenceStore();

        batteryLevelPercent.setValue(prefs.getInt("pref_battery_notification_level_in_percent", 15));
        // The interval is stored in milliseconds and exposed in whole hours by integer division:
        // the default 7200000 gives 2, and 5400000 would give 1, dropping the half hour.
        repeatIntervalHours.setValue(prefs.getLong("pref_battery_notification_repeat_interval", 7200000L) / 3600000L);
        // When keys are missing, the alert defaults to on and both connection notices default to
        // off.
        alertEnabled.setValue(prefs.getBoolean(PreferenceStore.KEY_ALERT_ENABLED, true));
        notifyOnDisconnect.setValue(prefs.getBoolean(PreferenceStore.KEY_NOTIFY_ON_DISCONNECT, false));
        notifyOnReconnect.setValue(prefs.getBoolean(PreferenceStore.KEY_NOTIFY_ON_RECONNECT, false));
    }
}
