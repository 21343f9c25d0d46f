package app.workout.chart;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.COM5_2;
import androidx.lifecycle.coM6_2;

import app.ads.BaseViewModel;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

/**
 * Settings state for the workout sheet: the checked option id, the zones flag and the [low, high]
 * heart-rate bounds.
 */
public class WorkoutSettingsViewModel extends BaseViewModel {
    public final coM6_2 heartRateBounds;
    public final coM6_2 heartRateZonesEnabled;
    public final coM6_2 selectedOption;


    public WorkoutSettingsViewModel(@NonNull Application application) {
        super(application);
        this.selectedOption = new coM6_2();
        this.heartRateZonesEnabled = new coM6_2();
        this.heartRateBounds = new coM6_2();
    }


    @Override // app.ads.BaseViewModel
    public final void loadPreferences(Bundle bundle) {
        initialized.strictfp_(true);
        PreferenceStore sharedPreferencesOrThrow = ((AppComponent) SharedHolder.getInstance()).getPreferences();
        COM5_2 mutableLiveData = this.heartRateZonesEnabled;
        mutableLiveData.strictfp_(sharedPreferencesOrThrow.getBoolean(PreferenceStore.HEART_RATE_ZONES_KEY, false));
        // The option is derived from the flag that was just set, so the two agree after loading.
        this.selectedOption.strictfp_(((Boolean) mutableLiveData.finally_()).booleanValue() ? 2131363905 : 2131363904);
        // Bounds are stored as [low, high], with defaults 72 and 142 when unset. The slider
        // observer depends on this order.
        this.heartRateBounds.strictfp_(new int[]{sharedPreferencesOrThrow.getInt("pref_workout_heart_rate_low", 72), sharedPreferencesOrThrow.getInt("pref_workout_heart_rate_high", 142)});
    }
}
