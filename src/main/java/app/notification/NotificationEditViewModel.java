/*
 * Holds the state of a notification group edit screen as LiveData: the group id, the group, its
 * notification list and a monitoring flag. loadArguments fills these once from the fragment
 * arguments. An id of -1 gets an in-memory default group, and any other id hands the load to a
 * background task on the app database's executor.
 */
package app.notification;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.ui.BackgroundTask;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.NotificationCorrection;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class NotificationEditViewModel extends BaseViewModel {
    /**
     * Stays null until loadArguments runs; once it is set, later calls to loadArguments do
     * nothing.
     */
    public final MutableLiveData<Long> groupId = new MutableLiveData<>();
    public final MutableLiveData<NotificationGroupEntity> group = new MutableLiveData<>();
    public final MutableLiveData<List<NotificationCorrection>> notifications = new MutableLiveData<>();
    public final MutableLiveData<Boolean> monitoring = new MutableLiveData<>();
    /** The same holders under the names that the adapters and the save task read. */
    public final MutableLiveData<NotificationGroupEntity> selectedGroup = group;
    /**
     * Both names refer to one object, so a value set through either is seen by observers of both.
     */
    public final MutableLiveData<List<NotificationCorrection>> items = notifications;

    public NotificationEditViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void loadArguments(Bundle bundle) {
        MutableLiveData<Long> groupIdData = this.groupId;
        // Repeated calls keep whatever the LiveData already holds instead of rereading the bundle
        // and overwriting edits.
        if (groupIdData.getValue() == null) {
            NotificationEditFragmentArgs fromBundle = NotificationEditFragmentArgs.fromBundle(bundle);
            groupIdData.setValue(Long.valueOf(fromBundle.getNotificationGroupEntityId()));
            // -1 means a new group is being created
            if (((Long) groupIdData.getValue()).longValue() == -1) {
                NotificationGroupEntity createDefaultNotification = NotificationEditFragment.createDefaultNotification();
                this.group.setValue(createDefaultNotification);
                // The flag is copied from the default group so observers of monitoring start in
                // step with it.
                this.monitoring.setValue(Boolean.valueOf(createDefaultNotification.isMonitoring()));
                // A new group starts with an empty, non-null list, so observers need no null case.
                this.notifications.setValue(new ArrayList<>());
                return;
            }
            ((AppComponent) SharedHolder.getInstance()).getNotificationDatabase().getClass();
            // the load runs on the app database's executor, which exists once that database is open
            ((AppComponent) SharedHolder.getInstance()).getAppDatabase();
            ((ExecutorService) AppDatabase.executorHolder.executorService).execute(new BackgroundTask(this, 7));
        }
    }
}
