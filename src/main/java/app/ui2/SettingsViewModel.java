/*
 * Reads stored preferences and the connected watch's constants into LiveData fields the settings
 * screens observe. loadSettings does all the loading in one pass and uses postValue throughout, so
 * it can run off the main thread, and observers get the values on the main thread after it
 * returns. Stored mode strings become radio button ids, stored times and counts are posted as
 * given, and a screen-on duration the watch does not offer is replaced and written back. The
 * shortcut list is split into the items shown and the items left over. Several fields are second
 * names for the same LiveData objects, so a change posted through either name reaches the same
 * observers.
 */
package app.ui2;

import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.ItemState;
import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.WatchConstants;

import hu.selronia.quatedex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsViewModel extends BaseViewModel {
    public final MutableLiveData theme = new MutableLiveData();
    public final MutableLiveData units = new MutableLiveData();
    public final MutableLiveData languageDevice = new MutableLiveData();
    public final MutableLiveData autoSync = new MutableLiveData();
    public final MutableLiveData clockMode = new MutableLiveData();
    /**
     * Starts at 5 so a bound control has a value before loadSettings posts the stored one, and 5
     * is also the stored default.
     */
    public final MutableLiveData screenOnDuration = new MutableLiveData(Float.valueOf(5));
    public final MutableLiveData liftWristMode = new MutableLiveData();
    public final MutableLiveData hapticAlerts = new MutableLiveData();
    public final MutableLiveData liftWristStart = new MutableLiveData();
    public final MutableLiveData liftWristEnd = new MutableLiveData();
    public final MutableLiveData sedentaryMode = new MutableLiveData();
    public final MutableLiveData batteryAlerts = new MutableLiveData();
    /**
     * Starts at 60, the same default loadSettings falls back to when nothing is stored.
     */
    public final MutableLiveData sedentaryMinutes = new MutableLiveData(Float.valueOf(60));
    public final MutableLiveData sedentaryStart = new MutableLiveData();
    public final MutableLiveData sedentaryEnd = new MutableLiveData();
    public final MutableLiveData sedentaryEnabled = new MutableLiveData();
    public final MutableLiveData fetchSyncInterval = new MutableLiveData(Float.valueOf(PreferenceStore.DEFAULT_FETCH_SYNC_INTERVAL));
    public final MutableLiveData timeZone = new MutableLiveData();
    public final MutableLiveData userGender = new MutableLiveData();
    public final MutableLiveData userBirthday = new MutableLiveData();
    public final MutableLiveData userHeight = new MutableLiveData();
    public final MutableLiveData userWeight = new MutableLiveData();
    public final MutableLiveData wearingPlace = new MutableLiveData();
    public final MutableLiveData selectedShortcuts = new MutableLiveData();
    public final MutableLiveData availableShortcuts = new MutableLiveData();
    // The shortcut lists under the names the list rows read: shown (selected) and hidden (available).
    public final MutableLiveData enabledItems = selectedShortcuts;
    public final MutableLiveData disabledItems = availableShortcuts;
    // The device options' live data under the names their click and observer tasks read: the time
    // format sheet, the lift-wrist and sedentary modes (as stored, "OFF", "ALL_DAY", "TIMED") and
    // their start and end times.
    public final MutableLiveData nameSource = clockMode;
    public final MutableLiveData alarmMode = hapticAlerts;
    public final MutableLiveData reminderMode = batteryAlerts;
    public final MutableLiveData firstTime = liftWristStart;
    public final MutableLiveData secondTime = liftWristEnd;
    public final MutableLiveData thirdTime = sedentaryStart;
    public final MutableLiveData fourthTime = sedentaryEnd;
    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }

    /** Whether the auth key field is open (standalone mode), as the auth page asks before it stores a key. */
    public boolean isAuthenticated() {
        // Only a stored Boolean.FALSE counts, so null (before the first post arrives) and TRUE
        // both give false. Because postValue delivers later, a call straight after loadSettings
        // may still see the old value.
        return Boolean.FALSE.equals(theme.getValue());
    }

    @Override
    public final void loadSettings(Bundle bundle) {
        final PreferenceStore preferenceStore = ((AppComponent) SharedHolder.getAppComponent()).getPreferences();
        final WatchConstants watchConstants = SharedHolder.getDeviceComponent().getWatchConstants();

        theme.postValue(preferenceStore.isCooperationAuth());
        units.postValue(MiBandSupport.getAuthKey(preferenceStore));
        languageDevice.postValue(preferenceStore.getString("pref_language_device", "DEFAULT"));
        autoSync.postValue(preferenceStore.getBoolean(PreferenceStore.KEY_AUTO_SYNC, true));
        clockMode.postValue(preferenceStore.getDeviceDistanceUnit());
        // A missing lift-wrist mode is treated as all day.
        String str = preferenceStore.getDeviceLiftWrist();
        if (str == null) {
            str = "ALL_DAY";
        }
        char c;
        // The hash switch narrows the string to a case and equals() confirms it; 65535 means no
        // match.
        switch (str.hashCode()) {
            case -192902210:
                if (str.equals("ALL_DAY")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 78159:
                if (str.equals("OFF")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 79826711:
                if (str.equals("TIMED")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // OFF and TIMED map to their own buttons, while ALL_DAY and any unknown string select the
        // scheduled button.
        if (c == 0) {
            liftWristMode.postValue(R.id.alarmModeOff);
        } else if (c == 1) {
            liftWristMode.postValue(R.id.alarmModeTimed);
        } else {
            liftWristMode.postValue(R.id.alarmModeScheduled);
        }
        // The defaults are 7 and 22 hours in milliseconds (7 × 3,600,000 = 25,200,000 and 22 ×
        // 3,600,000 = 79,200,000).
        liftWristStart.postValue(preferenceStore.getLong("pref_device_lift_wrist_time_start",25200000));
        liftWristEnd.postValue(preferenceStore.getLong("pref_device_lift_wrist_time_end",79200000));

        int i = preferenceStore.getInt("pref_device_screen_on_duration", 5);
        // Arrays.binarySearch needs the durations sorted ascending and returns a negative value
        // when the stored one is absent.
        if (Arrays.binarySearch(watchConstants.getScreenOnDurations(), i) < 0) {
            // Falls back to the first offered duration and stores it, so the saved value matches
            // what the slider shows. The array must not be empty here, or index 0 throws.
            i = watchConstants.getScreenOnDurations()[0];
            preferenceStore.setInt("pref_device_screen_on_duration", i);
        }
        screenOnDuration.postValue((float) i);
        String str2 = preferenceStore.getString("pref_device_sedentary", "TIMED");
        switch (str2.hashCode()) {
            case -192902210:
                if (str2.equals("ALL_DAY")) {
                    c = 1;
                    break;
                }
                c = (char)65535;
                break;
            case 78159:
                if (str2.equals("OFF")) {
                    c = 0;
                    break;
                }
                c = (char)65535;
                break;
            case 79826711:
                if (str2.equals("TIMED")) {
                    c = 2;
                    break;
                }
                c = (char)65535;
                break;
            default:
                c = (char)65535;
                break;
        }
        // Unlike lift-wrist, the fallback here is TIMED: OFF and ALL_DAY get their own buttons,
        // and TIMED or any unknown string selects the timed button.
        if (c == 0) {
            sedentaryMode.postValue(R.id.reminderModeOff);
        } else if (c != 1) {
            sedentaryMode.postValue(R.id.reminderModeTimed);
        } else {
            sedentaryMode.postValue(R.id.reminderModeScheduled);
        }
        sedentaryMinutes.postValue(Float.valueOf(preferenceStore.getInt("pref_device_sedentary_time", 60)));

        // Defaults of 8 and 20 hours in milliseconds, that is 28,800,000 and 72,000,000.
        sedentaryStart.postValue(preferenceStore.getLong("pref_device_sedentary_time_start", 8 * 60 * 60 * 1000));
        sedentaryEnd.postValue(preferenceStore.getLong("pref_device_sedentary_time_end", 20 * 60 * 60 * 1000));

        sedentaryEnabled.postValue(preferenceStore.getBoolean(PreferenceStore.KEY_SEDENTARY_ENABLED, true));
        // The stored long is posted as a float, presumably so a float-based control can read it.
        fetchSyncInterval.postValue(Float.valueOf((float) preferenceStore.getLong("pref_fetch_sync_interval", PreferenceStore.DEFAULT_FETCH_SYNC_INTERVAL)));

        timeZone.postValue(preferenceStore.getFetchSyncAutoItems());

        final ArrayMap<String, Object> withAgeMap = preferenceStore.getDefaultsWithAge();

        // A missing key posts null, while a value of another type throws ClassCastException at the
        // cast.
        userGender.postValue((String) withAgeMap.get("pref_user_gender"));
        userBirthday.postValue((Long) withAgeMap.get("pref_user_birthday"));
        userHeight.postValue((Integer) withAgeMap.get("pref_user_height"));
        userWeight.postValue((Integer)withAgeMap.get("pref_user_weight"));
        wearingPlace.postValue((String) withAgeMap.get("pref_user_wearing_place"));

        ItemState[] observableArrayList;
        ItemState[] shortcutItems = watchConstants.getShortcutItems();
        // A watch with no shortcut items leaves both shortcut lists unposted.
        if (shortcutItems != null) {
            // A mutable copy of every item the watch supports, which becomes the available list
            // once the selected ones are removed.
            List<ItemState> observableArrayList3 = new ArrayList<>(Arrays.asList(shortcutItems));
            String stringValue = preferenceStore.getString("pref_device_shortcut", null);

            // No stored value means every supported item is selected, and an empty string means
            // none is.
            if(stringValue != null) {
                if (!stringValue.isEmpty()) {
                    String[] split = stringValue.split(",");
                    java.util.ArrayList shortcutList = new java.util.ArrayList() ;
                    for(int idx=0; idx < split.length; idx++){
                        // Each comma-separated name must be an ItemState constant, or valueOf
                        // throws and loading stops.
                        shortcutList.add(ItemState.valueOf(split[idx]));
                    }
                    // Drops stored items the current watch does not support while keeping the
                    // stored order and any repeats. For example, if the watch offers three items
                    // and the stored string names two of them, both remain in stored order.
                    shortcutList.retainAll(Arrays.asList(watchConstants.getShortcutItems()));
                    observableArrayList = new ItemState[shortcutList.size()];
                    observableArrayList = (ItemState[]) shortcutList.toArray(observableArrayList);
                }else{
                    observableArrayList = new ItemState[0];
                }
            }else{
                observableArrayList = watchConstants.getShortcutItems();
            }

            MutableLiveData itemListToLongExtension = availableShortcuts;
            MutableLiveData itemListToLongExtension2 = selectedShortcuts;
            if (observableArrayList != null && observableArrayList.length > 0) {
                List<ItemState> asList = Arrays.asList(observableArrayList);
                itemListToLongExtension2.postValue(new ArrayList<>(asList));
                // In that example the available list ends up with the one remaining item, still in
                // the watch's order.
                observableArrayList3.removeAll(asList);

                itemListToLongExtension.postValue(observableArrayList3);
                return;
            }

            // With nothing selected, every supported item is offered as available.
            itemListToLongExtension2.postValue(new ArrayList<>());
            itemListToLongExtension.postValue(observableArrayList3);
        }
    }
}
