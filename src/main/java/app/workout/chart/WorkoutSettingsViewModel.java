/*
 * View model for the workout settings sheet that fills its LiveData from the shared
 * PreferenceStore. loadPreferences marks the model initialized and reads the heart-rate zones
 * flag, defaulting to false. It derives selectedOption from that flag as one of two checked ids,
 * then publishes the low and high heart-rate bounds as a two-element array.
 */
package app.workout.chart;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

public class WorkoutSettingsViewModel extends BaseViewModel {
    public final MutableLiveData heartRateBounds;
    public final MutableLiveData heartRateZonesEnabled;
    public final MutableLiveData selectedOption;


    public WorkoutSettingsViewModel(@NonNull Application application) {
        super(application);
        this.selectedOption = new MutableLiveData();
        this.heartRateZonesEnabled = new MutableLiveData();
        this.heartRateBounds = new MutableLiveData();
    }


    @Override // app.ads.BaseViewModel
    public final void loadPreferences(Bundle bundle) {
        initialized.setValue(true);
        PreferenceStore sharedPreferencesOrThrow = ((AppComponent) SharedHolder.getInstance()).getPreferences();
        MutableLiveData mutableLiveData = this.heartRateZonesEnabled;
        mutableLiveData.setValue(sharedPreferencesOrThrow.getBoolean(PreferenceStore.HEART_RATE_ZONES_KEY, false));
        // selectedOption reads the flag back from heartRateZonesEnabled, so that must be set
        // first; WorkoutSettingObserver maps these ids back to the flag.
        this.selectedOption.setValue(((Boolean) mutableLiveData.getValue()).booleanValue() ? 2131363905 : 2131363904);
        // Defaults 72 and 142 apply when the keys hold no value.
        this.heartRateBounds.setValue(new int[]{sharedPreferencesOrThrow.getInt("pref_workout_heart_rate_low", 72), sharedPreferencesOrThrow.getInt("pref_workout_heart_rate_high", 142)});
    }
}
