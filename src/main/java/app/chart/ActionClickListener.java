/*
 * Click handler whose kind picks the work: kinds 0 to 2 pass the stored database and list to an
 * AppDatabaseTask of the same kind on the AppDatabase executor, while kind 3 fetches the
 * notification database from the app component and queues a NotificationTask with the row's
 * adapter and the clicked package group. Each constructor fixes which objects fill target and
 * payload, so the kind must match the constructor that set them.
 */
package app.chart;

import android.view.View;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.notification.NotificationAdapter;
import app.notification.NotificationTask;
import app.notification.NotificationViewHolder;
import app.snackbar.touch.AdSessionConfig;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.PackageGroupItem;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 2 expect a database target and a list payload; any other value takes the
     * package-group branch and its casts.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(AppDatabase database, List list, int i) {
        this.kind = i;
        this.target = database;
        this.payload = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ExecutorService) AppDatabase.executorHolder.executor).execute(new AppDatabaseTask((AppDatabase) this.target, (List) this.payload, 0));
                return;
            case 1:
                ((ExecutorService) AppDatabase.executorHolder.executor).execute(new AppDatabaseTask((AppDatabase) this.target, (List) this.payload, 1));
                return;
            case 2:
                ((ExecutorService) AppDatabase.executorHolder.executor).execute(new AppDatabaseTask((AppDatabase) this.target, (List) this.payload, 2));
                return;
            default:
                // The payload's holder supplies the adapter that is handed to the task together
                // with the database and the clicked item.
                NotificationViewHolder holder = (NotificationViewHolder) ((AdSessionConfig) this.payload).holder;
                NotificationAdapter adapter = holder.adapter;
                PackageGroupItem packageGroupItem = (PackageGroupItem) this.target;
                holder.getBindingAdapterPosition();
                NotificationDatabase database = ((AppComponent) SharedHolder.getComponent()).notificationDatabase();
                // Dereferencing the database makes a null result fail here on the click thread,
                // before anything is queued.
                database.getClass();
                ((ExecutorService) NotificationDatabase.executorHolder.executor).execute(new NotificationTask(adapter, database, packageGroupItem));
                return;
        }
    }

    public ActionClickListener(AdSessionConfig config, PackageGroupItem packageGroupItem) {
        this.kind = 3;
        this.payload = config;
        this.target = packageGroupItem;
    }
}
