/*
 * Starts an action for a row swiped in one of four list screens. actionType picks the screen, and
 * fragment must be of the matching type or the cast fails. The notification and DND cases queue a
 * database task on an executor. The reminder and alarm cases register a broadcast receiver once
 * for the result and then send the item to MiBandIntentService. When SnackbarFactory.canShow
 * refuses, the row is redrawn at its position instead of being acted on.
 */
package app.notification;

import android.content.IntentFilter;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.BaseAdFragment;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.keyset.SnackbarFactory;
import app.ui.adapters.PagedItemAdapter;
import app.ui2.TaskRunnable2;
import callbacks.AuthResultReceiver;
import app.ui3.SwipeDrawableCallback;

import androidx.core.content.ContextCompat;

import dalnofen.DndActionTask;

import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.ui.alarm.AlarmFragment;
import hu.selronia.quatedex.ui.dnd.DndFragment;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;
import hu.selronia.quatedex.ui.reminder.ReminderFragment;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

public final class ItemActionHandler extends SwipeDrawableCallback {

    /**
     * 0 means notification groups, 1 reminders, 2 alarms, and any other value DND entries.
     */
    public final int actionType;

    public final BaseAdFragment fragment;

    public ItemActionHandler(BaseAdFragment fragment, int type) {
        super(1);
        actionType = type;
        this.fragment = fragment;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        switch (actionType) {
            case 0: {
                NotificationFragment notificationFragment = (NotificationFragment) this.fragment;
                // The item is taken from the current list at the holder's current position. Removing it
                // runs on the notification database executor.
                NotificationGroupEntity entity = (NotificationGroupEntity) notificationFragment.adapter.getCurrentList()
                        .get(viewHolder.getBindingAdapterPosition());
                viewHolder.getBindingAdapterPosition();
                // Unlike the other three cases, this one does not ask SnackbarFactory.canShow
                // first, so the task is queued unconditionally.
                NotificationDatabase database = ((AppComponent) SharedHolder
                        .getComponent()).getNotificationDatabase();
                ((ExecutorService) NotificationDatabase.databaseSettings.executor)
                        .execute(new TaskRunnable2(notificationFragment, database, entity, 3));
                break;
            }
            case 1: {
                PagedItemAdapter adapter2 = ((ReminderFragment) this.fragment).adapter;
                // The position is read once and reused for peek and for notifyItemChanged, so both
                // refer to the same row.
                int position2 = viewHolder.getBindingAdapterPosition();
                ReminderFragment reminderFragment = (ReminderFragment) adapter2.fragmentRef.get();
                if (SnackbarFactory.canShow(reminderFragment)) {
                    ReminderEntity reminder = (ReminderEntity) adapter2.peek(position2);
                    // register for the result of the band once
                    if (((ReminderFragment) adapter2.fragmentRef.get()).receiver == null) {
                        ReminderFragment owner = (ReminderFragment) adapter2.fragmentRef.get();
                        ReminderFragment target = (ReminderFragment) adapter2.fragmentRef.get();
                        // The receiver keeps only a weak reference to the fragment. It is stored
                        // on the fragment so the null check above finds it on the next swipe and
                        // does not register a second one.
                        AuthResultReceiver receiver = new AuthResultReceiver(6);
                        receiver.fragmentRef = new WeakReference<>(target);
                        owner.receiver = receiver;
                        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so the receiver is not
                        // exported to other apps.
                        ContextCompat.registerReceiver(((ReminderFragment) adapter2.fragmentRef.get()).getContext(),
                                ((ReminderFragment) adapter2.fragmentRef.get()).receiver, new IntentFilter(
                                        "hu.selronia.quatedex.action.SET_REMINDER_RESULT"), 4);
                    }
                    MiBandIntentService.setReminder(((ReminderFragment) adapter2.fragmentRef.get()).getContext(), reminder, false);
                } else {
                    ((ReminderFragment) adapter2.fragmentRef.get()).adapter.notifyItemChanged(position2);
                }
                break;
            }
            case 2: {
                PagedItemAdapter adapter3 = ((AlarmFragment) this.fragment).adapter;
                int position3 = viewHolder.getBindingAdapterPosition();
                AlarmFragment alarmFragment = (AlarmFragment) adapter3.fragmentRef.get();
                if (SnackbarFactory.canShow(alarmFragment)) {
                    AlarmEntity alarm = (AlarmEntity) adapter3.peek(position3);
                    // register for the results of the band once
                    if (((AlarmFragment) adapter3.fragmentRef.get()).alarmResultReceiver == null) {
                        AlarmFragment owner = (AlarmFragment) adapter3.fragmentRef.get();
                        AlarmFragment target = (AlarmFragment) adapter3.fragmentRef.get();
                        owner.alarmResultReceiver = new AuthResultReceiver(target);
                        // One filter carries both the set and the get result actions, so a single
                        // receiver handles both replies.
                        IntentFilter filter = new IntentFilter(
                                "com.example.quatedex.action.SET_ALARM_RESULT");
                        filter.addAction("com.example.quatedex.action.GET_ALARM_RESULT");
                        ContextCompat.registerReceiver(((AlarmFragment) adapter3.fragmentRef.get()).getContext(),
                                ((AlarmFragment) adapter3.fragmentRef.get()).alarmResultReceiver, filter, 4);
                    }
                    MiBandIntentService.setAlarm(((AlarmFragment) adapter3.fragmentRef.get()).getContext(), alarm, false);
                } else {
                    ((AlarmFragment) adapter3.fragmentRef.get()).adapter.notifyItemChanged(position3);
                }
                break;
            }
            default: {
                PagedItemAdapter adapter4 = ((DndFragment) this.fragment).adapter;
                int position4 = viewHolder.getBindingAdapterPosition();
                DndFragment dndFragment = (DndFragment) adapter4.fragmentRef.get();
                // DND entries go to the app database through DndActionTask, which gets the adapter
                // rather than the fragment, and no result receiver is registered.
                if (SnackbarFactory.canShow(dndFragment)) {
                    DndEntity dnd = (DndEntity) adapter4.peek(position4);
                    AppDatabase database2 = ((AppComponent) SharedHolder
                            .getComponent()).getAppDatabase();
                    ((ExecutorService) AppDatabase.databaseSettings.executor)
                            .execute(new DndActionTask(adapter4, database2, dnd, 0));
                } else {
                    ((DndFragment) adapter4.fragmentRef.get()).adapter.notifyItemChanged(position4);
                }
            }
        }
    }
}
