package hu.selronia.quatedex.ui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.timepicker.MaterialTimePicker;

import app.core2.SharedHolder;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AlarmEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The alarm screens' dialogs: the sync message, the time picker and the unsaved-changes confirm. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDialogsTest {
    @Test
    public void newAlarmMessageAsksAndOkClearsTheWatchAlarms() throws Exception {
        AppScreens app = new AppScreens();
        AlarmFragment screen = (AlarmFragment) app.go(R.id.menu_alarm_settings);
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.action_new_alarm));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) screen.getParentFragmentManager()
                .findFragmentByTag("MessageDialogFragment")).requireDialog();
        assertEquals(screen.getString(R.string.sync_alarms_info, SharedHolder.getCurrent().getDevice()),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // OK (103, -1) sends the clear-all request to the device service and listens for its result.
        assertNotNull(screen.alarmResultReceiver);
        assertEquals("ALL_CLEAR_REMOVE_SET", hu.selronia.quatedex.ScreenSteps.lastServiceRequest("com.example.quatedex.action.SET_ALARM")
                .getStringExtra("com.example.quatedex.extra.SET_ALARM_ACTION"));
    }

    /** The phone turned while the new-alarm message shows: the watch's alarms stay, and the message asks again. */
    @Test
    public void aRotationLeavesTheNewAlarmMessageUnanswered() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_alarm_settings);
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.action_new_alarm));
        ShadowLooper.idleMainLooper();
        app.lifecycle.recreate();
        ShadowLooper.idleMainLooper();

        assertTrue(hu.selronia.quatedex.ScreenSteps.handedToService("com.example.quatedex.action.SET_ALARM").isEmpty());
        androidx.fragment.app.FragmentActivity turned = (androidx.fragment.app.FragmentActivity) app.lifecycle.get();
        DialogFragment message = (DialogFragment) turned.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().findFragmentByTag("MessageDialogFragment");
        assertTrue(message.requireDialog().isShowing());
    }

    /** The alarm list's menu offers only items that its handler takes (a leftover item did nothing). */
    @Test
    public void eachAlarmMenuItemIsTaken() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_alarm_settings);
        android.view.Menu menu = org.robolectric.Shadows.shadowOf(app.activity).getOptionsMenu();
        int[] ids = new int[menu.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = menu.getItem(i).getItemId();
        }
        for (int id : ids) {
            assertTrue(app.activity.getResources().getResourceEntryName(id),
                    org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(id));
        }
    }

    /**
     * The editor shows its toolbar, which holds its save item and up button (it had hidden it as the screen's action bar);
     * a picked time sets the alarm, and Up asks to keep it.
     */
    @Test
    public void timePickedSetsTheAlarmAndTheToolbarsUpAsksToKeepIt() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_alarm_settings);
        AlarmEditFragment edit = (AlarmEditFragment) app.go(R.id.navigation_alarm_add_edit);
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, edit.binding.toolbar.getVisibility());
        edit.binding.notesInput.performClick();
        ShadowLooper.idleMainLooper();
        MaterialTimePicker picker = (MaterialTimePicker) edit.getParentFragmentManager().findFragmentByTag("Com4");
        assertEquals(edit.getString(com.google.android.material.R.string.material_timepicker_select_time), // the time field has no name
                ((android.widget.TextView) picker.requireDialog().findViewById(com.google.android.material.R.id.header_title)).getText().toString());
        picker.setHour(7);
        picker.setMinute(30);
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals((7 * 60 + 30) * 60_000L, ((AlarmEntity) edit.getViewModel().alarm.getValue()).getTime());
        assertEquals("7:30 AM", edit.binding.notesInput.getText().toString()); // and the time field shows it

        for (int i = 0; i < edit.binding.toolbar.getChildCount(); i++) { // the toolbar's up button
            if (edit.binding.toolbar.getChildAt(i) instanceof android.widget.ImageButton) edit.binding.toolbar.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) edit.getParentFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        assertTrue(confirm.requireDialog().isShowing());
    }
}
