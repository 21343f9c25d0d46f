/*
 * Sets up four LiveData views of the hh_blood_oxygen table, for day, week, month and year. Each
 * re-runs its query whenever the database's invalidation tracker reports that the table changed.
 * onCreate builds each stream only while its field is null, so repeated calls keep the existing
 * streams. It then points the alias fields at the day, month and year streams.
 */
package app.bloodoxygen;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.db.query.QueryDispatcher;

import hu.selronia.quatedex.db.HealthQueryTask;

public class BloodOxygenViewModel extends BaseViewModel {

    /**
     * Null until onCreate runs, so observers must attach after it.
     */
    public LiveData dayRecords = null;
    public LiveData weekRecords = null;
    public LiveData monthRecords = null;
    public LiveData yearRecords = null;
    /** dayRecords under the name the chart pages' loaders read. */
    public LiveData dailyPeriods;
    /** monthRecords, by the loaders' name. */
    public LiveData monthlyPeriods;
    /** yearRecords, by the loaders' name. */
    public LiveData yearlyPeriods;

    public BloodOxygenViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // createLiveData with inTransaction false runs the given callable to compute a value while
        // the LiveData is observed, and again each time hh_blood_oxygen is invalidated.
        if (dayRecords == null) {
            dayRecords = ((AppComponent) AppComponent.getApp()).getAppDatabase().getAppDao().database.getInvalidationTracker()
                .createLiveData(new String[]{ "hh_blood_oxygen" }, false, new QueryDispatcher(28));
        }

        if (weekRecords == null) {
            weekRecords = ((AppComponent) AppComponent.getApp()).getAppDatabase().getAppDao().database.getInvalidationTracker()
                .createLiveData(
                    new String[]{ "hh_blood_oxygen" }, false, new QueryDispatcher(19)
                );
        }

        // Day and week use a QueryDispatcher, while month and year use a HealthQueryTask, each
        // created with its own fixed int argument.
        if (monthRecords == null) {
            monthRecords = ((AppComponent) AppComponent.getApp()).getAppDatabase().getAppDao().database.getInvalidationTracker()
                .createLiveData(
                    new String[]{ "hh_blood_oxygen" }, false, new HealthQueryTask(11)
                );
        }

        if (yearRecords == null) {
            yearRecords = ((AppComponent) AppComponent.getApp()).getAppDatabase().getAppDao().database.getInvalidationTracker()
                .createLiveData(
                    new String[]{ "hh_blood_oxygen" }, false, new HealthQueryTask(3)
                );
        }
        // The chart pages' loaders read the lists under their period names.
        dailyPeriods = dayRecords;
        // Each alias holds the same LiveData object as its source, so observers of either name see
        // identical values; weekRecords has no alias.
        monthlyPeriods = monthRecords;
        yearlyPeriods = yearRecords;
    }
}
