package callbacks;

import android.content.Intent;
import android.view.View;

import androidx.room.util.DBUtil;

import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import anim.AnimUtils;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.core2.TaskRunnable;
import app.keyset.SnackbarFactory;
import app.notification.ClickActionListener;
import app.ui2.TaskDispatcher;

import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.EntityWriteAdapter;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.db.TableInsertionAdapter;
import hu.selronia.quatedex.ui.alarm.AlarmEditFragment;
import hu.selronia.quatedex.ui.alarm.AlarmFragment;
import hu.selronia.quatedex.ui.reminder.ReminderEditFragment;
import hu.selronia.quatedex.ui.reminder.ReminderFragment;

/**
 * What the alarm and reminder screens do with the device service's answers (AuthResultReceiver's
 * kinds 5, 6, 13 and the alarm list's receiver). The service repeats the entity and its action
 * ("SET", "REMOVE", "ALL_CLEAR_REMOVE_SET") beside the outcome; only an accepted change is stored.
 */
final class ScheduleResults {
    private static final String ALARM = "com.example.quatedex.extra.SET_ALARM";
    private static final String ALARM_ACTION = "com.example.quatedex.extra.SET_ALARM_ACTION";
    private static final String ALARM_RESULT = "com.example.quatedex.extra.SET_ALARM_RESULT";
    private static final String REMINDER = "com.example.quatedex.extra.SET_REMINDER";
    private static final String REMINDER_ACTION = "com.example.quatedex.extra.SET_REMINDER_ACTION";
    private static final String REMINDER_RESULT = "com.example.quatedex.extra.SET_REMINDER_RESULT";

    private ScheduleResults() {
    }

    private static AppDatabase database() {
        return ((AppComponent) SharedHolder.getInstance()).getAppDatabase();
    }

    private static void write(AppDatabase database, Object entity, int deleteKind, int insertKind) {
        DBUtil.performBlocking(database, false, true, connection -> {
            if (deleteKind >= 0) {
                new EntityWriteAdapter(deleteKind).handle(connection, entity);
            } else {
                new TableInsertionAdapter(insertKind).insert(connection, entity);
            }
            return null;
        });
    }

    private static void failed(View view) {
        if (view != null) {
            SnackbarFactory.make(view, R.string.snackbar_operation_failed, Snackbar.LENGTH_LONG).show();
        }
    }

    /** The edited alarm went to the watch: it is stored (a new one under the next id) and the editor closes. */
    static void alarmSaved(AlarmEditFragment editor, Intent intent) {
        AnimUtils.stopAnimation(editor, editor.getRequestCode());
        AlarmEntity alarm = (AlarmEntity) intent.getSerializableExtra(ALARM);
        if (!intent.getBooleanExtra(ALARM_RESULT, false) || alarm == null) {
            failed(editor.getView());
            return;
        }
        AppDatabase database = database();
        ((ExecutorService) AppDatabase.databaseSettings.executor).execute(() -> write(database, alarm, -1, 1));
        editor.pauseBannerIfHidden();
    }

    /**
     * The alarm list's answers: the watch's alarm list was read (the list then shows the table), or
     * a swiped alarm was removed from the watch (it leaves the table, with an undo). A refused
     * change puts the swiped row back.
     */
    static void alarmListResult(AlarmFragment list, Intent intent) {
        if (intent.hasExtra("com.example.quatedex.extra.GET_ALARM_RESULT")) {
            new TaskRunnable(list, 12).run();
            return;
        }
        AlarmEntity alarm = (AlarmEntity) intent.getSerializableExtra(ALARM);
        if (!intent.getBooleanExtra(ALARM_RESULT, false)) {
            if (list.adapter != null) {
                list.adapter.notifyDataSetChanged();
            }
            failed(list.getView());
            return;
        }
        if ("REMOVE".equals(intent.getStringExtra(ALARM_ACTION)) && alarm != null) {
            AppDatabase database = database();
            ((ExecutorService) AppDatabase.databaseSettings.executor).execute(() -> {
                write(database, alarm, 8, -1);
                ((Executor) AppDatabase.databaseSettings.mainThread).execute(() -> {
                    if (list.getView() != null) {
                        SnackbarFactory.make(list.getView(), 2132017640, Snackbar.LENGTH_LONG)
                                .setAction(2132017684, new ClickActionListener(list.adapter, database, alarm, 6)).show();
                    }
                });
            });
        }
    }

    /** The edited reminder was accepted: TaskDispatcher 15 stores it, reschedules the reminders and closes the editor. */
    static void reminderSaved(ReminderEditFragment editor, Intent intent) {
        if (!intent.getBooleanExtra(REMINDER_RESULT, false)) {
            failed(editor.getView());
            return;
        }
        ((ExecutorService) AppDatabase.databaseSettings.executor).execute(new TaskDispatcher(15, editor, database()));
    }

    /** A swiped reminder was removed: it leaves the table (with an undo) and the phone's alarms are set again. */
    static void reminderRemoved(ReminderFragment list, Intent intent) {
        ReminderEntity reminder = (ReminderEntity) intent.getSerializableExtra(REMINDER);
        if (!intent.getBooleanExtra(REMINDER_RESULT, false) || reminder == null
                || !"REMOVE".equals(intent.getStringExtra(REMINDER_ACTION))) {
            if (list.adapter != null) {
                list.adapter.notifyDataSetChanged();
            }
            return;
        }
        AppDatabase database = database();
        android.content.Context context = list.requireContext().getApplicationContext();
        ((ExecutorService) AppDatabase.databaseSettings.executor).execute(() -> {
            write(database, reminder, 9, -1);
            DeviceIntentService.startReminderService(context);
            ((Executor) AppDatabase.databaseSettings.mainThread).execute(() -> {
                if (list.getView() != null) {
                    SnackbarFactory.make(list.getView(), 2132017640, Snackbar.LENGTH_LONG)
                            .setAction(2132017684, new ClickActionListener(database, reminder, null, 2)).show();
                }
            });
        });
    }
}
