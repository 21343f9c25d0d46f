package app.workout.chart;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.db.query.QueryDispatcher;
import hu.selronia.quatedex.db.HealthQueryTask;

/**
 * Holds the workout table's query results for the chart screens as LiveData. onCreate builds four
 * live queries over the hh_workout table through the database's invalidation tracker, so each
 * query runs again whenever that table changes and observers get the new result. Each query is
 * created only while its field is null, so repeated onCreate calls keep the existing LiveData and
 * its observers. The period-named fields are then pointed at those same objects, which means they
 * are null until onCreate has run.
 */
public class WorkoutTrackerViewModel extends BaseViewModel {
    public LiveData workoutHistory;
    public LiveData workouts;
    public LiveData workoutSums;
    public LiveData workoutTotals;
    /** workouts under the name the chart pages' loaders read. */
    public LiveData dailyPeriods;
    /** workoutSums, by the loaders' name. */
    public LiveData monthlyPeriods;
    /** workoutHistory, by the loaders' name. */
    public LiveData yearlyPeriods;

    /**
     * All four queries start null; reading them before onCreate gives null rather than an empty
     * result.
     */
    public WorkoutTrackerViewModel(@NonNull Application application) {
        super(application);
        this.workouts = null;
        this.workoutTotals = null;
        this.workoutSums = null;
        this.workoutHistory = null;
    }

    @Override // app.ads.BaseViewModel
    public final void onCreate(Bundle bundle) {
        if (this.workouts == null) {
            // The false argument lets the query run outside a database transaction; the query
            // object passed last does the actual read.
            this.workouts = ((AppComponent) SharedHolder.getInstance()).getDatabase().getInvalidationTracker().createLiveData(new String[]{"hh_workout"}, false, new QueryDispatcher(23));
        }
        if (this.workoutTotals == null) {
            this.workoutTotals = ((AppComponent) SharedHolder.getInstance()).getDatabase().getInvalidationTracker().createLiveData(new String[]{"hh_workout"}, false, new HealthQueryTask(1));
        }
        if (this.workoutSums == null) {
            this.workoutSums = ((AppComponent) SharedHolder.getInstance()).getDatabase().getInvalidationTracker().createLiveData(new String[]{"hh_workout"}, false, new HealthQueryTask(10));
        }
        if (this.workoutHistory == null) {
            this.workoutHistory = ((AppComponent) SharedHolder.getInstance()).getDatabase().getInvalidationTracker().createLiveData(new String[]{"hh_workout"}, false, new QueryDispatcher(18));
        }
        // The chart pages' loaders read the lists under their period names.
        dailyPeriods = this.workouts;
        monthlyPeriods = this.workoutSums;
        yearlyPeriods = this.workoutHistory;
    }
}
