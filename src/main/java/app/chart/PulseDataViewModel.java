/*
 * Holds the pulse chart screens' query results as LiveData built on the Room database's
 * invalidation tracker over the "hh_pulse" table, so each result re-runs its query whenever that
 * table changes. onCreate fills only the fields that are still null, each with its own query
 * object, and then republishes three of them under period names. setPeriod simply repeats
 * onCreate.
 */
package app.chart;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.db.query.QueryDispatcher;
import hu.selronia.quatedex.db.HealthQueryTask;

public class PulseDataViewModel extends BaseViewModel {
    public LiveData pulseRows;
    public LiveData pulseStats;
    public LiveData pulseTrend;
    public LiveData pulseHistory;
    /** pulseRows under the name the chart pages' loaders read. */
    public LiveData dailyPeriods;
    /** pulseTrend, by the loaders' name. */
    public LiveData monthlyPeriods;
    /** pulseHistory, by the loaders' name. */
    public LiveData yearlyPeriods;

    /**
     * All results start null and stay null until onCreate runs, so observers must subscribe after
     * it.
     */
    public PulseDataViewModel(@NonNull Application application) {
        super(application);
        this.pulseRows = null;
        this.pulseStats = null;
        this.pulseTrend = null;
        this.pulseHistory = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The null checks make repeated calls cheap. Existing LiveData objects, and the observers
        // attached to them, are kept, and only a nulled field gets a new query.
        if (this.pulseRows == null) {
            final AppComponent app = (AppComponent) SharedHolder.getInstance();
            // The false argument runs the query outside a database transaction. The tracker
            // watches only "hh_pulse".
            this.pulseRows = app.getDatabase()
                    .getInvalidationTracker().createLiveData(new String[] {"hh_pulse"}, false,
                            new QueryDispatcher(16));
        }
        if (this.pulseStats == null) {
            final AppComponent app = (AppComponent) SharedHolder.getInstance();
            this.pulseStats = app.getDatabase()
                    .getInvalidationTracker().createLiveData(new String[] {"hh_pulse"}, false,
                            new HealthQueryTask(2));
        }
        if (this.pulseTrend == null) {
            final AppComponent app = (AppComponent) SharedHolder.getInstance();
            this.pulseTrend = app.getDatabase()
                    .getInvalidationTracker().createLiveData(new String[] {"hh_pulse"}, false,
                            new HealthQueryTask(12));
        }
        if (this.pulseHistory == null) {
            final AppComponent app = (AppComponent) SharedHolder.getInstance();
            this.pulseHistory = app.getDatabase()
                    .getInvalidationTracker().createLiveData(new String[] {"hh_pulse"}, false,
                            new QueryDispatcher(25));
        }
        // The chart pages' loaders read the lists under their period names.
        dailyPeriods = this.pulseRows;
        monthlyPeriods = this.pulseTrend;
        yearlyPeriods = this.pulseHistory;
    }

    /** Drops nothing itself: recreates, as onCreate does, each result that the caller has nulled. */
    public final void setPeriod(Bundle bundle) {
        onCreate(bundle);
    }
}
