package reminders;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.core2.SharedHolder;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.HealthQueryTask;
import hu.selronia.quatedex.db.ReminderEntity;

/**
 * The reminder list screen's state: every stored reminder, enabled ones first, then by start
 * time, read again whenever the reminder table changes.
 */
public class ReminderViewModel extends ViewModel {
    private static final String[] TABLES = {"hh_reminder"};

    public LiveData<List<ReminderEntity>> reminders;

    public final void loadReminders() {
        if (reminders == null) {
            reminders = AppDatabase.Companion.getInstance(SharedHolder.getInstance())
                    .getInvalidationTracker().createLiveData(TABLES, false, new HealthQueryTask(7));
        }
    }
}
