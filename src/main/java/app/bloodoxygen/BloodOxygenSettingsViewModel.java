package app.bloodoxygen;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.coM6_2;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.MainApplication;
import app.core2.PreferenceStore;

public class BloodOxygenSettingsViewModel extends BaseViewModel {
    public final coM6_2 modeLabel = new coM6_2();
    public final coM6_2 modeKey = new coM6_2();
    public final coM6_2 startTime = new coM6_2();
    public final coM6_2 endTime = new coM6_2();
    public final coM6_2 intervalMinutes = new coM6_2();

    public BloodOxygenSettingsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // loading receives TRUE before any preference is read.
        loading.strictfp_(Boolean.TRUE);
        PreferenceStore preferences = ((AppComponent) MainApplication.getComponent()).getPreferences();
        String mode = preferences.getString("pref_blood_oxygen", null);
        // A missing preference yields the key OFF. An unknown stored value keeps its raw key but
        // gets the OFF label.
        modeKey.strictfp_(mode != null ? mode : "OFF");
        if (mode != null) {
            switch (mode) {
                case "ALL_DAY":
                    modeLabel.strictfp_(2131363287);
                    break;
                case "OFF":
                    modeLabel.strictfp_(2131363289);
                    break;
                case "TIMED":
                    modeLabel.strictfp_(2131363290);
                    break;
                default:
                    modeLabel.strictfp_(2131363289);
                    break;
            }
        } else {
            modeLabel.strictfp_(2131363289);
        }
        // Both time values and the interval fall back to the defaults given here when their key is
        // absent, so the interval starts at 10.
        startTime.strictfp_(preferences.getLong("pref_blood_oxygen_time_start", 25200000L));
        endTime.strictfp_(preferences.getLong("pref_blood_oxygen_time_end", 79200000L));
        intervalMinutes.strictfp_(preferences.getInt("pref_blood_oxygen_time_interval", 10));
    }
}
