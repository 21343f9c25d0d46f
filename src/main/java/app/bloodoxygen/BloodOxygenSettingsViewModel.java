/*
 * Loads the blood oxygen measuring settings from the app's preference store into LiveData when
 * onCreate runs: the mode key, a label id for that mode, the start and end times, and the
 * interval. The start and end time fields are each also exposed under a second name.
 * isTimedModeSelected compares the mode key with TIMED.
 */
package app.bloodoxygen;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.PreferenceStore;

public class BloodOxygenSettingsViewModel extends BaseViewModel {
    /**
     * Holds an int chosen per mode in onCreate, not text.
     */
    public final MutableLiveData modeLabel = new MutableLiveData();
    public final MutableLiveData modeKey = new MutableLiveData();
    public final MutableLiveData startTime = new MutableLiveData();
    public final MutableLiveData endTime = new MutableLiveData();
    public final MutableLiveData intervalMinutes = new MutableLiveData();
    /** startTime and endTime, under the names the time rows' click listener reads. */
    public final MutableLiveData startTimeLiveData = startTime;
    public final MutableLiveData endTimeLiveData = endTime;

    public BloodOxygenSettingsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Sets the base class's loading flag to true before the preferences are read.
        loading.setValue(Boolean.TRUE);
        PreferenceStore preferences = ((AppComponent) AppComponent.getApp()).getPreferences();
        String mode = preferences.getString("pref_blood_oxygen", null);
        // A missing preference becomes OFF, so the mode key is never null after onCreate. For
        // example, no stored value gives key OFF and the OFF label.
        modeKey.setValue(mode != null ? mode : "OFF");
        if (mode != null) {
            // ALL_DAY and TIMED have labels of their own. OFF, any unrecognized string and a
            // missing value all share the OFF label.
            switch (mode) {
                case "ALL_DAY":
                    modeLabel.setValue(2131363287);
                    break;
                case "OFF":
                    modeLabel.setValue(2131363289);
                    break;
                case "TIMED":
                    modeLabel.setValue(2131363290);
                    break;
                default:
                    modeLabel.setValue(2131363289);
                    break;
            }
        } else {
            modeLabel.setValue(2131363289);
        }
        // Times are read as longs and the interval as an int, each with a default that applies
        // when its key is absent; the interval defaults to 10.
        startTime.setValue(preferences.getLong("pref_blood_oxygen_time_start", 25200000L));
        endTime.setValue(preferences.getLong("pref_blood_oxygen_time_end", 79200000L));
        intervalMinutes.setValue(preferences.getInt("pref_blood_oxygen_time_interval", 10));
    }

    /** Whether the chosen mode is TIMED (only then do the start and end time rows show a time). */
    public final boolean isTimedModeSelected() {
        // Calling equals on the literal makes a null key yield false instead of throwing.
        return "TIMED".equals(modeKey.getValue());
    }
}
