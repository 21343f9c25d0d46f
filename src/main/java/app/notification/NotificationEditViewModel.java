package app.notification;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.COM5_2;
import androidx.lifecycle.coM6_2;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.ui.BackgroundTask;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Holds the edited group, its notifications and its monitoring flag in observable holders.
 */
public class NotificationEditViewModel extends BaseViewModel {
    public final coM6_2 groupId = new coM6_2();
    public final coM6_2 group = new coM6_2();
    public final coM6_2 notifications = new coM6_2();
    public final coM6_2 monitoring = new coM6_2();

    public NotificationEditViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void loadArguments(Bundle bundle) {
        // Arguments are read only once. After groupId holds a value, later calls leave all state
        // untouched.
        COM5_2 groupIdData = this.groupId;
        if (groupIdData.finally_() == null) {
            // Throws if the bundle lacks the group id.
            NotificationEditFragmentArgs fromBundle = NotificationEditFragmentArgs.fromBundle(bundle);
            groupIdData.strictfp_(Long.valueOf(fromBundle.getNotificationGroupEntityId()));
            // -1 means a new group is being created
            if (((Long) groupIdData.finally_()).longValue() == -1) {
                // A new group is filled in right away from a default entity, with its monitoring
                // flag and an empty notification list. Any other id is loaded on the database
                // executor.
                NotificationGroupEntity createDefaultNotification = NotificationEditFragment.createDefaultNotification();
                this.group.strictfp_(createDefaultNotification);
                this.monitoring.strictfp_(Boolean.valueOf(createDefaultNotification.isMonitoring()));
                this.notifications.strictfp_(new ArrayList());
                return;
            }
            ((AppComponent) SharedHolder.getInstance()).getRepository().getClass();
            ((ExecutorService) AppDatabase.executorHolder.executorService).execute(new BackgroundTask(this, 7));
        }
    }
}
