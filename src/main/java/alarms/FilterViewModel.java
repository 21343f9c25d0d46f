package alarms;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;

import app.ads.BaseViewModel;
import app.core2.TaskRunnable;
import editor.LegacyImplementations;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.ui.alarm.AlarmEditFragment;

/**
 * The alarm edit screen's state: the id of the alarm it edits (from the navigation argument
 * "alarmEntityId", -1 for a new alarm) and the alarm itself, which the screen and its bindings
 * edit in place.
 */
public class FilterViewModel extends BaseViewModel {
    public final MutableLiveData selectedId = new MutableLiveData();
    public final MutableLiveData alarm = new MutableLiveData();

    public FilterViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void initialize(Bundle bundle) {
        // Only the first call reads the arguments, so a recreated view keeps the alarm being
        // edited.
        if (bundle == null || this.selectedId.getValue() != null) {
            return;
        }
        this.selectedId.setValue(LegacyImplementations.fromBundle(bundle).getAlarmId());
        if (((Long) this.selectedId.getValue()).longValue() == -1L) {
            this.alarm.setValue(AlarmEditFragment.createNewAlarmEntity());
        } else {
            // TaskRunnable kind 11 reads the alarm by id and posts it to alarm.
            ((ExecutorService) AppDatabase.databaseSettings.executor).execute(new TaskRunnable(this, 11));
        }
    }
}
