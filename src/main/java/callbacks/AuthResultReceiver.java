package callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import hu.selronia.quatedex.ui.alarm.AlarmEditFragment;
import hu.selronia.quatedex.ui.app_chooser.AppChooserFragment;
import hu.selronia.quatedex.ui.main.HaylouSearchDialogFragment;
import hu.selronia.quatedex.ui.alarm.AlarmFragment;
import hu.selronia.quatedex.ui.reminder.ReminderEditFragment;
import hu.selronia.quatedex.ui.reminder.ReminderFragment;

import java.lang.ref.WeakReference;

/**
 * A screen's receiver for the results that the services broadcast back. kind tells the screen
 * (15: the app chooser, 13: the alarm editor, 1: the find-watch dialog's signal, ...), type the
 * data type a measuring screen waits for; fragmentRef is the screen, held weakly and cleared when
 * it pauses. Each screen's handling comes in with the screen.
 */
public final class AuthResultReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object type;
    public WeakReference fragmentRef;

    public AuthResultReceiver(int kind) {
        this.kind = kind;
        this.type = null;
    }

    public AuthResultReceiver(Fragment fragment) {
        this(fragment, null);
    }

    public AuthResultReceiver(Fragment fragment, Object type) {
        this.kind = -1;
        this.type = type;
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object screen = fragmentRef != null ? fragmentRef.get() : null;
        if (screen == null) {
            return;
        }
        switch (kind) {
            case 1:
                ((HaylouSearchDialogFragment) screen).rssi = intent.getIntExtra("com.example.quatedex.extra.RSSI", 0);
                ((HaylouSearchDialogFragment) screen).updateSignal();
                break;
            case 5:
                ScheduleResults.reminderSaved((ReminderEditFragment) screen, intent);
                break;
            case 6:
                ScheduleResults.reminderRemoved((ReminderFragment) screen, intent);
                break;
            case 13:
                ScheduleResults.alarmSaved((AlarmEditFragment) screen, intent);
                break;
            case 15:
                ChooserResults.onResult(context, (AppChooserFragment) screen, intent);
                break;
            default:
                if (screen instanceof AlarmFragment) {
                    ScheduleResults.alarmListResult((AlarmFragment) screen, intent);
                }
                break;
        }
    }
}
