package hu.selronia.quatedex.ui.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static hu.selronia.quatedex.ScreenSteps.firstRow;
import static hu.selronia.quatedex.ScreenSteps.pickTime;
import static hu.selronia.quatedex.ScreenSteps.lastServiceRequest;
import static hu.selronia.quatedex.ScreenSteps.reply;
import static hu.selronia.quatedex.ScreenSteps.settle;
import static hu.selronia.quatedex.ScreenSteps.tap;
import static hu.selronia.quatedex.ScreenSteps.typeAndPressAction;
import static hu.selronia.quatedex.ScreenSteps.waitFor;

import android.content.Intent;
import android.database.Cursor;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.core2.AppComponent;
import app.notification.ItemActionHandler;
import app.ui.adapters.ChartAdapterHolder;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ReminderEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reminders, from the reminder list that the main activity opens: a new one, opening a listed one,
 * removing one. Each change goes to the device service, which answers through the request's reply
 * intent; an accepted change is stored and the phone's reminder alarms are set again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderScreenTest {
    private static final String SET_REMINDER = "com.example.quatedex.action.SET_REMINDER";

    @Before
    @After
    public void removeTheStoredReminders() {
        sql("DELETE FROM hh_reminder");
    }

    private static void sql(String statement) {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL(statement);
    }

    private static void storeOne() {
        sql("INSERT INTO hh_reminder (enabled, type, time_start, time_end, repeat_interval, device_ids, name, notification,"
                + " day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday, day_friday, day_saturday)"
                + " VALUES (1, 'OFFLINE', 28800000, 28800000, 0, NULL, 'Pills', 1, 1, 1, 1, 1, 1, 1, 1)");
    }

    private static String storedNames() {
        StringBuilder names = new StringBuilder();
        try (Cursor c = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper()
                .getReadableDatabase().query("SELECT name FROM hh_reminder ORDER BY id")) {
            while (c.moveToNext()) {
                names.append(c.getString(0)).append(';');
            }
        }
        return names.toString();
    }

    private static boolean reminderServiceStarted() {
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("hu.selronia.quatedex.action.REMINDER".equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNewReminderIsStoredAndScheduledOnceTheServiceTakesIt() throws Exception {
        AppScreens app = new AppScreens();
        ReminderEditFragment editor = openNew(app);
        assertEquals(android.view.View.VISIBLE, editor.binding.toolbar.getVisibility()); // its save item and up button
        typeAndPressAction(editor.binding.nameInput, "Pills"); // the keyboard's action key puts no new line into the name
        tap(editor.binding.dayMon); // the first day button: the week's first day, Sunday in en-US
        pickTime(editor, editor.binding.noteInput, 8, 30); // its start
        assertFalse(editor.binding.timeInput.isShown()); // the end time's field is hidden with its row
        editor.binding.vibrateSwitch.performClick(); // the end-time switch shows its end
        settle();
        assertEquals(android.view.View.VISIBLE, editor.binding.timeLayout.getVisibility());
        pickTime(editor, editor.binding.timeInput, 11, 0);
        assertEquals(11 * 60 * 60_000L, ((ReminderEntity) editor.viewModel.reminderLive.getValue()).getEndTime());
        boolean notifies = ((ReminderEntity) editor.viewModel.reminderLive.getValue()).isNotification();
        editor.binding.remindSwitch.performClick(); // the remind switch: whether it notifies
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_save));
        settle();

        Intent request = lastServiceRequest(SET_REMINDER);
        assertEquals("SET", request.getStringExtra("com.example.quatedex.extra.SET_REMINDER_ACTION"));
        ReminderEntity sent = (ReminderEntity) request.getSerializableExtra("com.example.quatedex.extra.SET_REMINDER");
        assertEquals("Pills", sent.getName());
        assertEquals((8 * 60 + 30) * 60_000L, sent.getStartTime());
        assertEquals(11 * 60 * 60_000L, sent.getEndTime()); // the end picked with the end-time switch on
        assertTrue(sent.isDaySunday() && !sent.isDayMonday());
        assertEquals(!notifies, sent.isNotification());
        reply(request, "SET_REMINDER", true);
        assertEquals("Pills;", storedNames());
        assertTrue(reminderServiceStarted());
        assertEquals(R.id.menu_notify_settings, app.nav.getCurrentDestination().getId());
    }

    /**
     * A new reminder opens with its start-time picker, which, cancelled, keeps its start; saved without a name, it isn't
     * sent: the field says why. Left, it asks before dropping it.
     */
    @Test
    public void aNewReminderOpensItsStartPickerAndWithoutANameStaysInTheEditor() throws Exception {
        AppScreens app = new AppScreens();
        ReminderEditFragment editor = openNew(app);
        waitFor(() -> editor.viewModel.reminderLive.getValue() != null); // the new reminder is made after the entry animation
        com.google.android.material.timepicker.MaterialTimePicker picker = (com.google.android.material.timepicker.MaterialTimePicker)
                editor.getParentFragmentManager().findFragmentByTag("Com4");
        assertEquals(editor.binding.startTimeInput.getHint().toString(), // the picker's title is the start field's name
                ((android.widget.TextView) picker.requireDialog().findViewById(com.google.android.material.R.id.header_title)).getText().toString());
        picker.setHour(3);
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_cancel_button).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(8 * 60 * 60_000L, ((ReminderEntity) editor.viewModel.reminderLive.getValue()).getStartTime());

        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_save));
        settle();
        assertEquals(editor.getString(R.string.msg_empty_name_error), String.valueOf(editor.binding.nameLayout.getError()));
        assertNull(hu.selronia.quatedex.ScreenSteps.sentToService(SET_REMINDER));
        assertEquals(R.id.navigation_fragment_reminder_edit, app.nav.getCurrentDestination().getId());

        // left, it asks first; its discard closes the editor with nothing sent
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        hu.selronia.quatedex.ScreenSteps.asked(editor).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(R.id.menu_notify_settings, app.nav.getCurrentDestination().getId());
        assertNull(hu.selronia.quatedex.ScreenSteps.sentToService(SET_REMINDER));
    }

    /** The phone has refused notifications so far: the editor shows the chip that asks for them (a reminder shows as one). */
    @Test
    public void theEditorsChipAsksForTheRefusedNotificationPermission() throws Exception {
        AppScreens app = new AppScreens();
        ReminderEditFragment editor = openNew(app);
        android.view.View chip = editor.requireView().findViewById(R.id.notification_permission);
        assertTrue(chip.isShown());
        chip.performClick();
        assertEquals(java.util.List.of("android.permission.POST_NOTIFICATIONS"),
                java.util.Arrays.asList(shadowOf(app.activity).getLastRequestedPermission().requestedPermissions));
    }

    /**
     * A listed reminder opens in the editor; one that is switched off but has an end time opens with its end-time switch on
     * and its end shown. Renamed, its end-time switch turned off, it is sent without its end (it ends at its start) and,
     * once the watch takes it, stored over itself.
     */
    @Test
    public void aListedReminderOpensInTheEditorAndIsSavedOverItself() throws Exception {
        storeOne();
        sql("UPDATE hh_reminder SET enabled = 0, time_end = 37800000");
        AppScreens app = new AppScreens();
        ReminderEditFragment editor = openFirstRow(app);
        assertEquals("Pills", editor.binding.nameInput.getText().toString());
        waitFor(() -> editor.binding.timeInput.length() > 0); // the stored reminder is read on a background thread
        settle();
        assertEquals("8:00 AM", editor.binding.noteInput.getText().toString()); // its start
        assertEquals("10:30 AM", editor.binding.timeInput.getText().toString()); // its end
        assertTrue(editor.binding.vibrateSwitch.isChecked());
        assertTrue(editor.binding.timeInput.isShown());

        editor.binding.nameInput.setText("Vitamins");
        editor.binding.vibrateSwitch.performClick(); // the end-time switch goes off
        settle();
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_save));
        settle();
        Intent request = lastServiceRequest(SET_REMINDER);
        assertEquals(8 * 60 * 60_000L, ((ReminderEntity) request.getSerializableExtra("com.example.quatedex.extra.SET_REMINDER")).getEndTime());
        reply(request, "SET_REMINDER", true);
        assertEquals("Vitamins;", storedNames());
    }

    /** Without a purchase the list keeps one reminder: with one stored, its add button opens no editor. */
    @Test
    public void withoutAPurchaseTheAddButtonOpensNoSecondReminder() throws Exception {
        storeOne();
        AppScreens app = new AppScreens();
        ReminderFragment list = (ReminderFragment) app.go(R.id.menu_notify_settings);
        waitFor(() -> list.getViewModel().reminders.getValue() != null && !list.getViewModel().reminders.getValue().isEmpty());
        tap(list.binding.fab);
        settle();
        assertEquals(R.id.menu_notify_settings, app.nav.getCurrentDestination().getId());
    }

    /** Back from a listed reminder left as it was closes the editor: its stored copy is read (BackgroundTask2) and matches. */
    @Test
    public void anUnchangedReminderClosesOnBackWithoutAsking() throws Exception {
        storeOne();
        AppScreens app = new AppScreens();
        ReminderEditFragment editor = openFirstRow(app);
        waitFor(() -> editor.viewModel.reminderLive.getValue() != null); // the stored reminder is still loading
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> app.nav.getCurrentDestination().getId() == R.id.menu_notify_settings); // the stored copy is read on a background thread
        assertEquals(R.id.menu_notify_settings, app.nav.getCurrentDestination().getId());
    }

    @Test
    public void aSwipedReminderIsRemovedAndTheAlarmsAreSetAgainAndItsUndoStoresItAndSetsItOnTheWatch() throws Exception {
        storeOne();
        AppScreens app = new AppScreens();
        ReminderFragment list = (ReminderFragment) app.go(R.id.menu_notify_settings);
        settle();
        // what the list's ItemTouchHelper does when a row is swiped away
        ChartAdapterHolder row = (ChartAdapterHolder) firstRow(list.binding.list);
        assertEquals("8:00 AM  Pills", row.binding.subtitle.getText().toString()); // no repeat interval: its start alone
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(list.binding.list); // so that the undo shows at once
        new ItemActionHandler(list, 1).onSwiped(row, ItemTouchHelper.LEFT);
        settle();
        Intent request = lastServiceRequest(SET_REMINDER);
        assertEquals("REMOVE", request.getStringExtra("com.example.quatedex.extra.SET_REMINDER_ACTION"));
        reply(request, "SET_REMINDER", true);
        assertEquals("", storedNames());
        assertTrue(reminderServiceStarted());

        // the snackbar's undo stores it again
        hu.selronia.quatedex.ui.alarm.AlarmScreenTest.tapUndo(app.activity.getWindow().getDecorView());
        settle();
        assertEquals("Pills;", storedNames());
        // and it goes back to the watch
        Intent again = lastServiceRequest(SET_REMINDER);
        assertEquals("SET", again.getStringExtra("com.example.quatedex.extra.SET_REMINDER_ACTION"));
        assertEquals("Pills", ((ReminderEntity) again.getSerializableExtra("com.example.quatedex.extra.SET_REMINDER")).getName());
    }

    /**
     * Notifications refused: the new reminder's editor shows the chip that asks for them; granted in the phone's
     * dialog, the chip is gone when the editor comes back.
     */
    @Test
    public void theEditorsNotificationChipAsksAndGoesOnceGranted() throws Exception {
        AppScreens app = new AppScreens();
        android.view.View chip = openNew(app).requireView().findViewById(R.id.notification_permission);
        assertTrue(chip.isShown());
        chip.performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(app.activity).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", asked.requestedPermissions[0]);
        app.lifecycle.pause(); // the phone's dialog covers the app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        app.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
        app.lifecycle.resume();
        waitFor(() -> !chip.isShown());
        assertFalse(chip.isShown());
    }

    /** A new reminder, opened by the list's add button. */
    private static ReminderEditFragment openNew(AppScreens app) throws Exception {
        hu.selronia.quatedex.ScreenSteps.added(app, R.id.menu_notify_settings, list -> ((ReminderFragment) list).binding.fab);
        // the screen shown, under the new reminder's start-time picker
        return (ReminderEditFragment) app.top().getParentFragmentManager().getPrimaryNavigationFragment();
    }

    /** The list's first reminder, opened from its row. */
    private static ReminderEditFragment openFirstRow(AppScreens app) throws Exception {
        ReminderFragment list = (ReminderFragment) app.go(R.id.menu_notify_settings);
        settle();
        tap(((ChartAdapterHolder) firstRow(list.binding.list)).binding.rootCard);
        settle();
        return (ReminderEditFragment) app.top();
    }

}
