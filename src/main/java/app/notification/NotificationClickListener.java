/*
 * Click handler that captures a notification group, its database, the fragment, two item lists and
 * a position when the listener is built. On click it passes all of them to a GroupUpdateTask,
 * which runs on the notification database's shared executor, so no database work happens on the
 * click thread.
 */
package app.notification;

import android.view.View;

import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class NotificationClickListener implements View.OnClickListener {
    public final int position;
    public final NotificationFragment fragment;
    public final NotificationDatabase database;
    public final NotificationGroupEntity group;
    public final List currentItems;
    public final List updatedItems;

    /**
     * The position and the list references are fixed at construction, so the task works with the
     * row this listener was bound to and not with the row under the click.
     */
    public NotificationClickListener(NotificationFragment fragment, NotificationDatabase database, NotificationGroupEntity group, List currentItems, List updatedItems, int position) {
        this.position = position;
        this.fragment = fragment;
        this.database = database;
        this.group = group;
        this.currentItems = currentItems;
        this.updatedItems = updatedItems;
    }

    /**
     * The listener passes itself to the task as the first argument, along with the captured
     * values.
     */
    @Override
    public final void onClick(View view) {
        ((ExecutorService) NotificationDatabase.executorHolder.executorService).execute(new GroupUpdateTask(this, this.database, this.group, this.currentItems, this.updatedItems, this.position, 1));
    }
}
