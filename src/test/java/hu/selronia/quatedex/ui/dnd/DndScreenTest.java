package hu.selronia.quatedex.ui.dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static hu.selronia.quatedex.ScreenSteps.firstRow;
import static hu.selronia.quatedex.ScreenSteps.pickTime;
import static hu.selronia.quatedex.ScreenSteps.settle;
import static hu.selronia.quatedex.ScreenSteps.tap;
import static hu.selronia.quatedex.ScreenSteps.typeAndPressAction;

import android.content.Intent;
import android.database.Cursor;

import androidx.recyclerview.widget.ItemTouchHelper;


import app.core2.AppComponent;
import app.notification.ItemActionHandler;

import dalnofen.DndItemViewHolder;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.alarm.AlarmScreenTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Do-not-disturb schedules, from the list that the main activity opens: a new schedule, its times picked, is stored
 * and the phone-side scheduling is asked to run (DeviceIntentServiceTest runs it); a listed one
 * opens in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class DndScreenTest {
    @Before
    @After
    public void removeTheStoredSchedules() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_dnd");
    }

    @Test
    public void aNewScheduleIsStoredScheduledAndListed() throws Exception {
        AppScreens app = new AppScreens();
        DndEditFragment editor = newScheduleEditor(app);
        assertEquals(android.view.View.VISIBLE, editor.binding.toolbar.getVisibility()); // its save item and up button
        typeAndPressAction(editor.binding.nameInput, "Night"); // the keyboard's action key puts no new line into the name
        pickTime(editor, editor.binding.timeStart, 21, 15);
        pickTime(editor, editor.binding.timeEnd, 6, 45);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.menu_save));
        settle();

        try (Cursor c = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper()
                .getReadableDatabase().query("SELECT name, day_monday, time_start, time_end FROM hh_dnd")) {
            assertTrue(c.moveToNext());
            assertEquals("Night", c.getString(0));
            assertEquals(1, c.getInt(1)); // no day chosen: every day
            assertEquals((21 * 60 + 15) * 60_000L, c.getLong(2));
            assertEquals((6 * 60 + 45) * 60_000L, c.getLong(3));
        }
        boolean scheduled = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            scheduled |= "hu.selronia.quatedex.action.DND".equals(sent.getAction());
        }
        assertTrue(scheduled);

        // back on the list, its row opens the schedule again
        DndFragment list = (DndFragment) app.top();
        DndItemViewHolder row = (DndItemViewHolder) firstRow(list.binding.list);
        assertEquals("9:15 PM–6:45 AM  Night", row.binding.subtitle.getText().toString());
        tap(row.binding.actionButton);
        settle();
        assertEquals("Night", ((DndEditFragment) app.top()).binding.nameInput.getText().toString());
    }

    /** A listed schedule, edited, is saved over itself; a swiped one is deleted and its undo stores it again. */
    @Test
    public void anEditedScheduleIsSavedOverItselfAndASwipedOneComesBackWithUndo() throws Exception {
        AppScreens app = new AppScreens();
        DndEditFragment editor = openStored(app, 1, 1, 1, 1, 1, 1, 1);
        editor.binding.nameInput.setText("Late");
        tap(editor.binding.chipSun); // the first day button: Sunday in en-US, now off
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.menu_save));
        settle();
        assertEquals("Late;", storedNames());
        try (Cursor c = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper()
                .getReadableDatabase().query("SELECT day_sunday, day_monday FROM hh_dnd")) {
            assertTrue(c.moveToNext() && c.getInt(0) == 0 && c.getInt(1) == 1);
        }

        DndFragment list = (DndFragment) app.top();
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(list.binding.list); // so that the undo shows at once
        int beforeRemoval = dndRequests();
        // what the list's ItemTouchHelper does when a row is swiped away
        new ItemActionHandler(list, 3).onSwiped(firstRow(list.binding.list), ItemTouchHelper.LEFT);
        settle();
        assertEquals("", storedNames());
        int scheduled = dndRequests();
        assertEquals(beforeRemoval + 1, scheduled); // the removal runs the phone-side scheduling
        AlarmScreenTest.tapUndo(app.activity.getWindow().getDecorView());
        settle();
        assertEquals("Late;", storedNames());
        assertEquals(scheduled + 1, dndRequests()); // the phone-side scheduling runs again, as after the removal
    }

    /** The requests to the phone-side do-not-disturb scheduling so far. */
    private static int dndRequests() {
        return (int) shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> "hu.selronia.quatedex.action.DND".equals(sent.getAction())).count();
    }

    /** A listed schedule left as it was closes at Up without asking: its stored copy, read back, is the same. */
    @Test
    public void aListedScheduleLeftAsItWasClosesWithoutAsking() throws Exception {
        AppScreens app = new AppScreens();
        DndEditFragment editor = openStored(app, 1, 1, 1, 1, 1, 1, 1);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> editor.binding.chipSun.isChecked()); // loaded after the entry animation
        assertTrue(editor.performCloseAndBackButton());
        settle();
        assertTrue(app.top() instanceof DndFragment);
    }

    /** A listed weekend schedule opens with its first and last day buttons on (Sunday and Saturday in en-US), and is saved with its days as they were. */
    @Test
    public void aListedScheduleShowsItsDaysAndKeepsThem() throws Exception {
        AppScreens app = new AppScreens();
        DndEditFragment editor = openStored(app, 1, 0, 0, 0, 0, 0, 1);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> editor.binding.chipSun.isChecked()); // the stored schedule loads after the entry animation
        String shown = "";
        for (android.widget.ToggleButton day : new android.widget.ToggleButton[]{editor.binding.chipSun, editor.binding.chipMon,
                editor.binding.chipTue, editor.binding.chipWed, editor.binding.chipThu, editor.binding.chipFri, editor.binding.chipSat}) {
            shown += day.getText() + (day.isChecked() ? "+ " : " ");
        }
        assertEquals("Sun+ Mon Tue Wed Thu Fri Sat+ ", shown);
        editor.binding.enabledSwitch.performClick(); // and switched off

        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.menu_save));
        settle();
        try (Cursor c = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper()
                .getReadableDatabase().query("SELECT day_sunday, day_monday, day_saturday, enabled FROM hh_dnd")) {
            assertTrue(c.moveToNext() && c.getInt(0) == 1 && c.getInt(1) == 0 && c.getInt(2) == 1 && c.getInt(3) == 0);
        }
    }

    /** The phone's zone changes while the app runs (Los Angeles to Tokyo): a picked time shows as it was picked. */
    @Test
    public void afterAZoneChangeAPickedTimeShowsAsPicked() throws Exception {
        java.util.TimeZone before = java.util.TimeZone.getDefault();
        try {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/Los_Angeles"));
            AppScreens app = new AppScreens();
            DndEditFragment editor = newScheduleEditor(app); // shows the new schedule's times
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tokyo"));
            pickTime(editor, editor.binding.timeStart, 21, 15);
            assertEquals((21 * 60 + 15) * 60_000L, editor.viewModel.dndEntity.getValue().getTimeStart());
            assertEquals("9:15 PM", editor.binding.timeStart.getText().toString());

            // the list, open through a move back, shows a stored schedule's row again at its times
            ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                    .execSQL("INSERT INTO hh_dnd (enabled, time_start, time_end, name, enable_call, enable_notification,"
                            + " enable_bluetooth, day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday,"
                            + " day_friday, day_saturday) VALUES (1, 79200000, 25200000, 'Night', 1, 1, 0, 1, 1, 1, 1, 1, 1, 1)");
            DndFragment list = (DndFragment) app.go(R.id.menu_dnd_settings);
            settle();
            firstRow(list.binding.list);
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/Los_Angeles"));
            list.binding.list.getAdapter().notifyItemChanged(0);
            DndItemViewHolder row = (DndItemViewHolder) firstRow(list.binding.list);
            assertEquals("10:00 PM–7:00 AM  Night", row.binding.subtitle.getText().toString());
        } finally {
            java.util.TimeZone.setDefault(before);
        }
    }

    /** The editor keeps a schedule without a name, or one that ends when it starts, unsaved; left, it asks before dropping it. */
    @Test
    public void aScheduleWithoutANameOrThatEndsWhenItStartsIsNotSaved() throws Exception {
        AppScreens app = new AppScreens();
        DndEditFragment editor = newScheduleEditor(app);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.menu_save));
        settle();
        assertTrue(editor.binding.textInputLayoutDescription.isErrorEnabled());

        editor.binding.nameInput.setText("Night");
        hu.selronia.quatedex.db.DndEntity schedule = editor.viewModel.dndEntity.getValue();
        schedule.setTimeEnd(schedule.getTimeStart());
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.menu_save));
        settle();
        assertEquals("", storedNames());
        assertEquals(editor, app.top());

        // left, it asks first; its discard closes the editor with nothing stored
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        hu.selronia.quatedex.ScreenSteps.asked(editor).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(app.top() instanceof DndFragment);
        assertEquals("", storedNames());
    }

    private static String storedNames() {
        StringBuilder names = new StringBuilder();
        try (Cursor c = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper()
                .getReadableDatabase().query("SELECT name FROM hh_dnd ORDER BY id")) {
            while (c.moveToNext()) {
                names.append(c.getString(0)).append(';');
            }
        }
        return names.toString();
    }

    /** Without a purchase the list keeps one schedule: with one stored, its add button opens no editor. */
    @Test
    public void withoutAPurchaseTheAddButtonOpensNoSecondSchedule() throws Exception {
        AppScreens app = new AppScreens();
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO hh_dnd (enabled, time_start, time_end, name, enable_call, enable_notification,"
                        + " enable_bluetooth, day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday,"
                        + " day_friday, day_saturday) VALUES (1, 79200000, 25200000, 'Night', 1, 1, 0, 1, 1, 1, 1, 1, 1, 1)");
        DndFragment list = (DndFragment) app.go(R.id.menu_dnd_settings);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> list.getViewModel().observer.getValue() != null
                && !((java.util.List<?>) list.getViewModel().observer.getValue()).isEmpty());
        tap(list.binding.fab);
        settle();
        assertEquals(R.id.menu_dnd_settings, app.nav.getCurrentDestination().getId());
    }

    /** Stores a night schedule on these days (Sunday first) and opens it from the list. */
    private static DndEditFragment openStored(AppScreens app, Object... days) throws Exception {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO hh_dnd (enabled, time_start, time_end, name, enable_call, enable_notification,"
                        + " enable_bluetooth, day_sunday, day_monday, day_tuesday, day_wednesday, day_thursday,"
                        + " day_friday, day_saturday) VALUES (1, 79200000, 25200000, 'Night', 1, 1, 0, ?, ?, ?, ?, ?, ?, ?)", days);
        DndFragment list = (DndFragment) app.go(R.id.menu_dnd_settings);
        settle();
        tap(((DndItemViewHolder) firstRow(list.binding.list)).binding.actionButton);
        settle();
        return (DndEditFragment) app.top();
    }

    /** The list's add button opens the editor of a new schedule. */
    private static DndEditFragment newScheduleEditor(AppScreens app) throws Exception {
        return (DndEditFragment) hu.selronia.quatedex.ScreenSteps.added(app, R.id.menu_dnd_settings,
                list -> ((DndFragment) list).binding.fab);
    }
}
