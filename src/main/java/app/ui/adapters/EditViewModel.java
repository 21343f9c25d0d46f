/*
 * Keeps the reminder edit screen's state in LiveData: the reminder id from the navigation
 * arguments, the reminder itself and a flag. initialize fills them only while reminderId is still
 * null, so any later call changes nothing. For an existing reminder, a BackgroundTask is handed to
 * the database settings' executor rather than loading on the calling thread.
 */
package app.ui.adapters;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core2.AppComponent;
import core.AppContainer;
import app.ui.BackgroundTask;
import app.ads.BaseViewModel;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.ui.reminder.ReminderEditFragment;

import java.util.concurrent.ExecutorService;

import reminders.ReminderEditFragmentArgs;

public class EditViewModel extends BaseViewModel {
    public final MutableLiveData reminderId = new MutableLiveData();
    public final MutableLiveData reminderLive = new MutableLiveData();
    /** The reminder being edited, under the name the edit screen's observer reads. */
    public final MutableLiveData reminder = reminderLive;
    public final MutableLiveData enabledLive = new MutableLiveData();

    public EditViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void initialize(Bundle bundle) {
        if (this.reminderId.getValue() == null) {
            MutableLiveData live = this.reminderId;
            live.setValue(ReminderEditFragmentArgs.fromBundle(bundle).getReminderId());
            // An id of -1 stands for a new reminder, which gets a default reminder at once and
            // needs nothing loaded.
            if (((Long) live.getValue()).longValue() == -1L) {
                ReminderEntity reminder = ReminderEditFragment.createDefaultReminder();
                this.reminderLive.setValue(reminder);
                // enabledLive is set only on this path, to whether the default reminder has an end
                // time.
                this.enabledLive.setValue(reminder.hasEndTime());
            } else {
                ((AppComponent) AppContainer.getComponent()).getDatabase().getClass();
                ((ExecutorService) AppDatabase.databaseSettings.executor).execute(new BackgroundTask(this, 13));
            }
        }
    }
}
