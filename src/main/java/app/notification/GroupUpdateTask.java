/*
 * Runs the two halves of undoing a notification-group change. Mode 0 shows a snackbar on the
 * NotificationFragment, and its action carries the group, attachments and corrections in a
 * NotificationClickListener. Any other mode writes that same data back to the database. In the
 * write mode the fragment slot holds the NotificationClickListener instead, and the UI is reached
 * through that listener's fragment once the writes finish.
 */
package app.notification;

import android.view.View;

import app.keyset.SnackbarFactory;
import com.google.android.material.snackbar.Snackbar;
import app.ui2.DeferredActionTask;

import hu.selronia.quatedex.db.DaoTask;
import hu.selronia.quatedex.db.EntityDao;
import hu.selronia.quatedex.db.NotificationCorrection;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationDatabase_Impl;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.PackageGroupItem;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;

import java.util.List;

public final class GroupUpdateTask implements Runnable {

    public final int mode;

    /**
     * Typed Object because its content depends on mode: a NotificationFragment in mode 0 and a
     * NotificationClickListener otherwise.
     */
    public final Object fragment;
    /**
     * Carried unchanged into the click listener and later into the DeferredActionTask.
     */
    public final int animationDelay;
    public final NotificationGroupEntity notification;
    public final NotificationDatabase database;
    public final List attachments;
    public final List groups;

    public GroupUpdateTask(Object fragment,
                     NotificationDatabase database,
                     NotificationGroupEntity notification,
                     List attachments,
                     List groups,
                     int delay,
                     int type) {
        this.mode = type;
        this.fragment = fragment;
        this.database = database;
        this.notification = notification;
        this.attachments = attachments;
        this.groups = groups;
        this.animationDelay = delay;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                NotificationFragment notificationFragment = (NotificationFragment) fragment;
                Snackbar snackbar = SnackbarFactory.make(notificationFragment.getView(), 2132017640, 0);
                // offers to undo the change
                snackbar.setAction(2132017684,
                        new NotificationClickListener(notificationFragment, database, notification, attachments, groups, animationDelay));
                snackbar.show();
                break;
            default:
                // writes the group and its attachments back
                NotificationClickListener clicks = (NotificationClickListener) fragment;
                // The group row is updated before its attachments and corrections are written.
                database.getNotificationDao().update(notification);
                // A null or empty list skips its write. Otherwise the list becomes a typed array,
                // and DaoTask runs through performBlocking as a write, not read-only, inside a
                // transaction; the corrections below follow the same path.
                if (attachments != null && !attachments.isEmpty()) {
                    EntityDao dao = database.getNotificationDao();
                    PackageGroupItem[] items = (PackageGroupItem[]) attachments.toArray(new PackageGroupItem[0]);
                    DaoTask task = new DaoTask(8, dao, items);
                    androidx.room.util.DBUtil.performBlocking((NotificationDatabase_Impl) dao.database, false, true, task);
                }
                if (groups != null && !groups.isEmpty()) {
                    EntityDao dao = database.getNotificationDao();
                    NotificationCorrection[] corrections =
                            (NotificationCorrection[]) groups.toArray(new NotificationCorrection[0]);
                    DaoTask task = new DaoTask(9, dao, corrections);
                    androidx.room.util.DBUtil.performBlocking((NotificationDatabase_Impl) dao.database, false, true, task);
                }
                NotificationFragment fragment = clicks.fragment;
                View recyclerView = fragment.binding.list;
                // Posting on the list view runs DeferredActionTask on the UI thread after the
                // platform's long animation time.
                recyclerView.postOnAnimationDelayed(
                        new DeferredActionTask(animationDelay, 1, clicks),
                        fragment.getResources().getInteger(android.R.integer.config_longAnimTime));
                break;
        }
    }
}
