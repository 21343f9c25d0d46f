/*
 * View model that builds four LiveData sources on the hh_sleep table, each rerunning its own query
 * task when that table is invalidated, and exposes three of them again under period names.
 * onCreate creates only the sources that are still null. Calling it again, directly or through
 * setSelectedStats, therefore keeps the existing sources and rebuilds only cleared ones.
 */
package app.sleep.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.db.query.QueryDispatcher;

import hu.selronia.quatedex.db.HealthQueryTask;

public class SleepDetailsViewModel extends BaseViewModel
{

    public LiveData sleepSessionsData;
    public LiveData sleepSummariesData;
    public LiveData sleepStatsData;
    public LiveData sleepChartsData;
    /** sleepSessionsData under the name the chart pages' loaders read. */
    public LiveData dailyPeriods;
    /** sleepStatsData, by the loaders' name. */
    public LiveData monthlyPeriods;
    /** sleepChartsData, by the loaders' name. */
    public LiveData yearlyPeriods;

    @Override
    public final void onCreate(Bundle bundle)
    {
        if(sleepSessionsData == null)
        {
            AppComponent appcomponent = (AppComponent)SharedHolder.getComponent();
            // Room's invalidation tracker reruns the callable whenever hh_sleep changes while the
            // LiveData is active; false means the query is not wrapped in a transaction.
            sleepSessionsData = appcomponent.getDatabase().getInvalidationTracker().createLiveData(new String[] {
                "hh_sleep"
            }, false, new QueryDispatcher(24));
        }
        if(sleepSummariesData == null)
        {
            AppComponent appcomponent1 = (AppComponent)SharedHolder.getComponent();
            sleepSummariesData = appcomponent1.getDatabase().getInvalidationTracker().createLiveData(new String[] {
                "hh_sleep"
            }, false, new QueryDispatcher(17));
        }
        if(sleepStatsData == null)
        {
            AppComponent appcomponent2 = (AppComponent)SharedHolder.getComponent();
            sleepStatsData = appcomponent2.getDatabase().getInvalidationTracker().createLiveData(new String[] {
                "hh_sleep"
            }, false, new QueryDispatcher(4));
        }
        if(sleepChartsData == null)
        {
            AppComponent appcomponent3 = (AppComponent)SharedHolder.getComponent();
            // This source is backed by a HealthQueryTask instead of a QueryDispatcher, with the
            // same table and no transaction.
            sleepChartsData = appcomponent3.getDatabase().getInvalidationTracker().createLiveData(new String[] {
                "hh_sleep"
            }, false, new HealthQueryTask(0));
        }
        // The chart pages' loaders read the lists under their period names.
        dailyPeriods = sleepSessionsData;
        // The aliases point at the same LiveData objects and are reassigned on every call, so they
        // follow any source that was rebuilt.
        monthlyPeriods = sleepStatsData;
        yearlyPeriods = sleepChartsData;
    }

    /**
     * Clearing all four sources makes the first onCreate build every one; the three aliases stay
     * null until then.
     */
    public SleepDetailsViewModel(@NonNull Application application)
    {
        super(application);
        sleepSessionsData = null;
        sleepSummariesData = null;
        sleepStatsData = null;
        sleepChartsData = null;
    }

    /** Recreates, as onCreate does, each source that the caller has nulled. */
    public final void setSelectedStats(Bundle bundle)
    {
        onCreate(bundle);
    }
}
