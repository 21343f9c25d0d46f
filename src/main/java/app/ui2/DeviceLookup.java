package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import app.core2.AppComponent;

import hu.selronia.quatedex.model.DailyPeriodModel;

import java.util.Calendar;

/**
 * The main screen's day data, which PeriodDataTask loads off the main thread (0 steps, 1 workout, 2
 * weather, 3 sleep, any other the pulse trend): the day shown (today), the chart preferences (the
 * app's default preferences, as the chart settings screens write them), and per chart the data
 * with the style and labels that go with it.
 */
public class DeviceLookup extends ViewModel {
    public DailyPeriodModel period;
    public SharedPreferences prefs;

    public final MutableLiveData<Object> stepData = new MutableLiveData<>();
    public final MutableLiveData<Object> chartStyle = new MutableLiveData<>();
    public final MutableLiveData<Object> label = new MutableLiveData<>();
    public final MutableLiveData<Object> distanceLabel = new MutableLiveData<>();
    public final MutableLiveData<Object> workoutData = new MutableLiveData<>();
    public final MutableLiveData<Object> chartRange = new MutableLiveData<>();
    public final MutableLiveData<Object> weatherEntries = new MutableLiveData<>();
    public final MutableLiveData<Object> enabled = new MutableLiveData<>();
    public final MutableLiveData<Object> weatherTitle = new MutableLiveData<>();
    public final MutableLiveData<Object> sleepData = new MutableLiveData<>();
    public final MutableLiveData<Object> constants = new MutableLiveData<>();
    public final MutableLiveData<Object> pulseData = new MutableLiveData<>();
    public final MutableLiveData<Object> summary = new MutableLiveData<>();

    public DeviceLookup() {
        Calendar today = Calendar.getInstance();
        // MONTH counts from 0, the period's month from 1
        period = new DailyPeriodModel(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH), 0L);
        Context context = getContext();
        if (context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    /** Keeps the day shown current: past midnight the period moves to the given day. */
    public void update(Calendar day) {
        DailyPeriodModel today = new DailyPeriodModel(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), 0L);
        if (!today.equals(period)) {
            period = today;
        }
    }

    public Context getContext() {
        return AppComponent.getContext();
    }
}
