package app.notification;

import java.util.concurrent.Executor;
import app.keyset.SnackbarFactory;
import com.google.android.material.snackbar.Snackbar;

import hu.selronia.quatedex.db.EntityDao;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationDatabase_Impl;
import hu.selronia.quatedex.db.PackageGroupItem;
import hu.selronia.quatedex.db.ProxyQueryTask;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;

/**
 * Two-step job: step 0 deletes the group on the calling thread, then queues step 1 on the disk
 * executor to mark the row and offer undo.
 */
public final class NotificationTask implements Runnable {
    public final NotificationAdapter adapter;
    public final NotificationDatabase database;
    public final PackageGroupItem notificationGroup;
    public final int state;

    /**
     * Deletes the group in the background, then shows the undo snackbar.
     * @param adapter      The adapter that shows the notification groups
     * @param database     The notification database
     * @param notification The group to delete
     */
    public NotificationTask(NotificationAdapter adapter,
                     NotificationDatabase database,
                     PackageGroupItem notification) {
        // This parameter order (adapter, database, group) selects step 0.
        this.state = 0;
        this.adapter = adapter;
        this.database = database;
        this.notificationGroup = notification;
    }

    /**
     * Marks the deleted group in the list and offers to undo the deletion.
     * @param adapter       The adapter that shows the notification groups
     * @param clip          The deleted group
     * @param database      The notification database
     */
    public NotificationTask(NotificationAdapter adapter,
                     PackageGroupItem clip,
                     NotificationDatabase database) {
        // This parameter order (adapter, group, database) selects step 1, so the two constructors
        // must not be swapped.
        this.state = 1;
        this.adapter = adapter;
        this.notificationGroup = clip;
        this.database = database;
    }

    @Override
    public void run() {
        switch (state) {
            case 0:
                EntityDao dao = database.getNotificationDao();
                ProxyQueryTask deleteTask = new ProxyQueryTask(dao, notificationGroup, 0);
                // The follow-up is queued only after this call returns, so step 1 never runs
                // before the delete call has finished.
                androidx.room.util.DBUtil.performBlocking((NotificationDatabase_Impl) dao.database, false, true, deleteTask);
                ((Executor) NotificationDatabase.databaseSettings.diskExecutor).execute(
                        new NotificationTask(adapter, notificationGroup, database));
                break;
            default:
                // Passes "DELETED" as the payload to the first row with this id; nothing is
                // notified if the group is no longer in the list.
                adapter.refreshItem(notificationGroup.groupId, "DELETED");
                Snackbar snackbar = SnackbarFactory.make(
                        ((NotificationFragment) adapter.fragmentRef.get()).getView(), 2132017640, 0);
                // offers to undo the deletion
                snackbar.setAction(2132017684, new ClickActionListener(adapter, database, notificationGroup, 1));
                snackbar.show();
                break;
        }
    }
}
