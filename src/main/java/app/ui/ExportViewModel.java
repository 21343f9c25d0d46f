/*
 * Loads five export start times (activity, sleep, pulse, blood oxygen, workout) from the
 * preference store into LiveData when state is restored. A stored 0 counts as absent. If any of
 * the five is absent, a MissingReferenceLoader is queued on the executor in
 * AppDatabase.databaseSettings.second and is handed this model and all five values.
 */
package app.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.AppDatabase;

import java.util.concurrent.ExecutorService;

public class ExportViewModel extends BaseViewModel
{
    /**
     * Each field gets a value here only when its stored preference is nonzero; otherwise it stays
     * unset.
     */
    public final MutableLiveData activityStartTime;
    public final MutableLiveData sleepStartTime;
    public final MutableLiveData pulseStartTime;
    public final MutableLiveData oxygenStartTime;
    public final MutableLiveData workoutStartTime;

    public ExportViewModel(@NonNull Application application)
    {
        super(application);

        this.activityStartTime = new MutableLiveData();
        this.sleepStartTime    = new MutableLiveData();
        this.pulseStartTime    = new MutableLiveData();
        this.oxygenStartTime   = new MutableLiveData();
        this.workoutStartTime  = new MutableLiveData();
    }

    /**
     * True unless loading is set; this model never sets it, so a start time that reading sets is
     * stored back unchanged.
     */
    public final boolean isEnabled()
    {
        return !Boolean.TRUE.equals(this.loading.getValue());
    }

    @Override
    public final void restoreState(Bundle bundle)
    {
        PreferenceStore store;
        long            activity;
        long            sleep;
        long            pulse;
        long            oxygen;
        long            workout;

        // The values are posted with setValue, so restoreState must run on the main thread, as
        // LiveData requires; the bundle argument is not read.
        store = ((AppComponent) SharedHolder.getInstance()).getPreferenceStore();

        activity = store.getLong("pref_export_activity_time_start", 0);

        if (activity != 0)
            this.activityStartTime.setValue(activity);

        sleep = store.getLong("pref_export_sleep_time_start", 0);

        if (sleep != 0)
            this.sleepStartTime.setValue(sleep);

        pulse = store.getLong("pref_export_pulse_time_start", 0);

        if (pulse != 0)
            this.pulseStartTime.setValue(pulse);

        oxygen = store.getLong("pref_export_blood_oxygen_time_start", 0);

        if (oxygen != 0)
            this.oxygenStartTime.setValue(oxygen);

        workout = store.getLong("pref_export_workout_time_start", 0);

        if (workout != 0)
            this.workoutStartTime.setValue(workout);

        // Example: if pulse reads 0 and the other four read 5000, only pulseStartTime stays unset,
        // and one loader is queued with all five values, pulse passed as 0. When all five are
        // nonzero, nothing is queued.
        if (activity == 0 || sleep == 0 || pulse == 0 || oxygen == 0 || workout == 0)
        {
            ((AppComponent) SharedHolder.getInstance()).getDatabase();

            ((ExecutorService) AppDatabase.databaseSettings.second).execute(new MissingReferenceLoader(this, activity, sleep, pulse, oxygen, workout));
        }
    }
}
