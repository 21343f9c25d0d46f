/*
 * Loads the stored pulse monitoring settings into LiveData fields when onCreate runs, reading
 * every value from one map fetched for PreferenceStore.PULSE_KEYS. The raw preferences feed
 * pulseMode, the start and end times, enabled, and the heart rate range and times. modeLabel and
 * enabledLabel hold string resource ids chosen from those values.
 */
package app.chart;

import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

public class PulseSettingsViewModel extends BaseViewModel {

    public final MutableLiveData<Integer> modeLabel = new MutableLiveData<>();
    public final MutableLiveData<Integer> enabledLabel = new MutableLiveData<>();
    public final MutableLiveData<String> pulseMode = new MutableLiveData<>();
    public final MutableLiveData<Long> startTime = new MutableLiveData<>();
    public final MutableLiveData<Long> endTime = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    /**
     * Holds two entries: the low bound at index 0 and the high bound at index 1.
     */
    public final MutableLiveData<int[]> heartRateRange = new MutableLiveData<>();
    public final MutableLiveData<Long> heartRateStart = new MutableLiveData<>();
    public final MutableLiveData<Long> heartRateEnd = new MutableLiveData<>();

    public PulseSettingsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ArrayMap map = ((AppComponent) SharedHolder.getInstance()).getSettings().getValues(PreferenceStore.PULSE_KEYS);
        String str = (String) map.get("pref_pulse");
        // A missing mode is shown as "OFF" and gets the same label id as any unrecognised mode.
        this.pulseMode.setValue(str != null ? str : "OFF");
        if (str != null) {
            switch (str) {
                case "TIMED":
                    this.modeLabel.setValue(2131363290);
                    break;
                case "ALL_DAY":
                    this.modeLabel.setValue(2131363287);
                    break;
                default:
                    this.modeLabel.setValue(2131363289);
                    break;
            }
        } else {
            this.modeLabel.setValue(2131363289);
        }
        this.startTime.setValue((Long) map.get("pref_pulse_time_start"));
        this.endTime.setValue((Long) map.get("pref_pulse_time_end"));
        // enabledData is the same object as enabled, so its getValue call below returns the value
        // set on the next line. A null or missing enabled entry makes the unboxing throw
        // NullPointerException.
        LiveData enabledData = this.enabled;
        this.enabled.setValue((Boolean) map.get(PreferenceStore.PULSE_ENABLED_KEY));
        this.enabledLabel.setValue((Boolean) enabledData.getValue() ? 2131363298 : 2131363297);
        // Both bounds are unboxed, so if either key is missing from the map this throws
        // NullPointerException.
        this.heartRateRange.setValue(new int[]{(Integer) map.get("pref_pulse_heart_rate_low"), (Integer) map.get("pref_pulse_heart_rate_high")});
        this.heartRateStart.setValue((Long) map.get("pref_pulse_heart_rate_time_start"));
        this.heartRateEnd.setValue((Long) map.get("pref_pulse_heart_rate_time_end"));
    }
}
