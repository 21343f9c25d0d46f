package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.core2.SharedHolder;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.HealthQueryTask;

/**
 * The alarm list screen's state: every stored alarm (enabled or not), read again whenever the
 * alarm table changes. alarms stays null until the first loadAlarms(), which is how the screen
 * tells its first start.
 */
public class ChartAdapterHolder extends ViewModel {
    private static final String[] TABLES = {"hh_alarm"};

    public LiveData<List<AlarmEntity>> alarms;

    public final void loadAlarms() {
        if (alarms == null) {
            alarms = AppDatabase.Companion.getInstance(SharedHolder.getInstance())
                    .getInvalidationTracker().createLiveData(TABLES, false, new HealthQueryTask(19));
        }
    }
}
