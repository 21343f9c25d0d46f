package app.quatedex.observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.core2.SharedHolder;
import app.db.query.QueryDispatcher;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.HealthQueryTask;

/**
 * The step screens' model: four query results over hh_activity that Room re-runs when the table
 * changes. A list that a screen nulls is made again by setCallback or loadWearData.
 */
public class AuthResultReceiver extends ViewModel {
    static final String[] TABLES = {"hh_activity"};

    public LiveData monthlyItems;
    public LiveData historyItems;
    public LiveData chartItems;
    public LiveData summaryItems;
    /** monthlyItems (the days) under the name the chart pages' loaders read. */
    public LiveData dailyPeriods;
    /** chartItems (the months), by the loaders' name. */
    public LiveData monthlyPeriods;
    /** summaryItems (the years), by the loaders' name. */
    public LiveData yearlyPeriods;

    public AuthResultReceiver() {
        loadWearData();
    }

    /** Makes again each list that is null; the others keep their observers. */
    public final void loadWearData() {
        if (monthlyItems == null) {
            monthlyItems = database().getInvalidationTracker().createLiveData(TABLES, false, new QueryDispatcher(29));
        }
        if (historyItems == null) {
            historyItems = database().getInvalidationTracker().createLiveData(TABLES, false, new QueryDispatcher(12));
        }
        if (chartItems == null) {
            chartItems = database().getInvalidationTracker().createLiveData(TABLES, false, new HealthQueryTask(13));
        }
        if (summaryItems == null) {
            summaryItems = database().getInvalidationTracker().createLiveData(TABLES, false, new HealthQueryTask(8));
        }
        // The chart pages' loaders read the lists under their period names: the monthly page's
        // rows are days, the chart page's months, the summary's years.
        dailyPeriods = monthlyItems;
        monthlyPeriods = chartItems;
        yearlyPeriods = summaryItems;
    }

    public final void setCallback(Object callback) {
        loadWearData();
    }

    static AppDatabase database() {
        return AppDatabase.Companion.getInstance(SharedHolder.getInstance());
    }
}
