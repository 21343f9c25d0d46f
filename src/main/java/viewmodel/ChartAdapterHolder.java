package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.core2.SharedHolder;
import app.db.query.QueryDispatcher;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.AppDatabase;

/**
 * The alarm list screen's state: every stored alarm, the enabled ones first, each group by time,
 * read again whenever the alarm table changes. alarms stays null until the first loadAlarms(),
 * which is how the screen tells its first start.
 */
public class ChartAdapterHolder extends ViewModel {
    private static final String[] TABLES = {"hh_alarm"};

    public LiveData<List<AlarmEntity>> alarms;

    public final void loadAlarms() {
        if (alarms == null) {
            alarms = (LiveData) AppDatabase.Companion.getInstance(SharedHolder.getInstance())
                    .getInvalidationTracker().createLiveData(TABLES, false, new QueryDispatcher(14));
        }
    }
}
