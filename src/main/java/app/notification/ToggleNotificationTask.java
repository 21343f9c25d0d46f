/*
 * Collects two database results for toggling a notification group and passes them on. run reads an
 * integer with NotificationQuery(7), then the package names for itemId with
 * HealthDataQuery(itemId, 15), both as blocking Room reads. It then posts a NotificationSendTask
 * with the holder, the enabled flag, the integer, the names and the nav controller to the
 * dbExecutor.
 */
package app.notification;

import androidx.navigation.NavController;
import androidx.room.util.DBUtil;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import java.util.concurrent.Executor;

import hu.selronia.quatedex.db.EntityDao;
import hu.selronia.quatedex.db.HealthDataQuery;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationDatabase_Impl;
import hu.selronia.quatedex.db.NotificationQuery;

public final class ToggleNotificationTask implements Runnable {

    public final NotificationViewHolder holder;

    public final NotificationDatabase database;

    public final long itemId;

    /**
     * Receives the limited flag computed in NotificationViewHolder.
     */
    public final boolean enabled;

    public final NavController navController;

    public ToggleNotificationTask(NotificationViewHolder holder, NotificationDatabase database,
                                  long itemId, boolean enabled, NavController navController) {
        this.holder = holder;
        this.database = database;
        this.itemId = itemId;
        this.enabled = enabled;
        this.navController = navController;
    }

    @Override
    public final void run() {
        NotificationViewHolder holder = this.holder;
        EntityDao notificationDao = ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase()
                .getNotificationDao();
        NotificationQuery countQuery = new NotificationQuery(7);
        // The Room arguments mark the read as read-only and outside a transaction, and the call
        // blocks until the result is ready.
        int activeCount = (Integer) DBUtil.performBlocking((NotificationDatabase_Impl) notificationDao.database,
                true, false, countQuery);
        // The integer comes through the shared component's notification database, while the names
        // come through the one passed in.
        EntityDao dao = database.getNotificationDao();
        HealthDataQuery packagesQuery = new HealthDataQuery(itemId, 15);
        String[] packageNames = (String[]) DBUtil.performBlocking((NotificationDatabase_Impl) dao.database,
                true, false, packagesQuery);
        ((Executor) NotificationDatabase.databaseSettings.dbExecutor).execute(new NotificationSendTask(
                holder, enabled, activeCount, packageNames, navController));
    }
}
