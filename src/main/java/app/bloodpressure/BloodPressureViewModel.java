/*
 * Holds the blood pressure screen's entry lists as LiveData that re-query whenever the
 * hh_blood_pressure table changes. observeData creates each of the four lists once, through the
 * app database's invalidation tracker with a HealthQueryTask as the query. It then points the
 * period-named fields at the matching lists. Calling it again keeps the existing instances, so
 * observers attached earlier stay on the same LiveData.
 */
package app.bloodpressure;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.HealthQueryTask;

public class BloodPressureViewModel extends BaseViewModel {
    /**
     * Null until observeData first runs. The null checks there make creation happen at most once
     * per view model.
     */
    public LiveData allEntries = null;
    /**
     * Unlike the other three lists, this one gets no period-named alias.
     */
    public LiveData weeklyEntries = null;
    public LiveData monthlyEntries = null;
    public LiveData yearlyEntries = null;
    /** allEntries under the name the chart pages' loaders read. */
    public LiveData dailyPeriods;
    /** monthlyEntries, by the loaders' name. */
    public LiveData monthlyPeriods;
    /** yearlyEntries, by the loaders' name. */
    public LiveData yearlyPeriods;

    public BloodPressureViewModel(@NonNull Application application) {
        super(application);
    }

    /** The screen's name for observeData: creates each entry list that is not there yet. */
    public final void loadEntries() {
        observeData(null);
    }

    @Override
    public final void observeData(Bundle bundle) {
        if (allEntries == null) {
            // The tracker reruns the HealthQueryTask each time hh_blood_pressure is invalidated.
            // With inTransaction false, the query runs without an enclosing transaction.
            allEntries = ((AppComponent) SharedHolder.getComponent())
                    .getAppDatabase()
                    .getAppDao()
                    .database
                    .getInvalidationTracker()
                    .createLiveData(new String[]{"hh_blood_pressure"}, false,
                            new HealthQueryTask(22));
        }
        if (weeklyEntries == null) {
            weeklyEntries = ((AppComponent) SharedHolder.getComponent())
                    .getAppDatabase()
                    .getAppDao()
                    .database
                    .getInvalidationTracker()
                    .createLiveData(new String[]{"hh_blood_pressure"}, false,
                            new HealthQueryTask(29));
        }
        if (monthlyEntries == null) {
            monthlyEntries = ((AppComponent) SharedHolder.getComponent())
                    .getAppDatabase()
                    .getAppDao()
                    .database
                    .getInvalidationTracker()
                    .createLiveData(new String[]{"hh_blood_pressure"}, false,
                            new HealthQueryTask(16));
        }
        if (yearlyEntries == null) {
            yearlyEntries = ((AppComponent) SharedHolder.getComponent())
                    .getAppDatabase()
                    .getAppDao()
                    .database
                    .getInvalidationTracker()
                    .createLiveData(new String[]{"hh_blood_pressure"}, false,
                            new HealthQueryTask(14));
        }
        // The chart pages' loaders read the lists under their period names.
        dailyPeriods = allEntries;
        // These aliases are reassigned on every call, so after observeData they refer to the same
        // objects as the lists above.
        monthlyPeriods = monthlyEntries;
        yearlyPeriods = yearlyEntries;
    }

}
