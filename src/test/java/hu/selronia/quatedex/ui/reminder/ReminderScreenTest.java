package hu.selronia.quatedex.ui.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowLooper;

/**
 * Reminders, from the reminder list that the main activity opens: a new one, opening a listed one,
 * removing one. Each change goes to the device service, which answers through the request's reply
 * intent; an accepted change is stored and the phone's reminder alarms are set again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderScreenTest {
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

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(40);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View view) {
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the double-tap guard's last tap
        view.performClick();
    }

    private static Intent lastServiceRequest() {
        Intent found = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            Bundle wrapped = sent.getBundleExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE");
            Intent inner = wrapped != null ? wrapped.getParcelable("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE") : null;
            if (inner != null && "com.example.quatedex.action.SET_REMINDER".equals(inner.getAction())) {
                found = inner;
            }
        }
        assertNotNull("SET_REMINDER was not sent", found);
        return found;
    }

    /** The device service's answer: the request's reply intent with the reminder and action repeated. */
    private static void accept(Intent request) throws Exception {
        Intent reply = new Intent()
                .putExtra("com.example.quatedex.extra.SET_REMINDER_RESULT", true)
                .putExtra("com.example.quatedex.extra.SET_REMINDER", request.getSerializableExtra("com.example.quatedex.extra.SET_REMINDER"))
                .putExtra("com.example.quatedex.extra.SET_REMINDER_ACTION", request.getStringExtra("com.example.quatedex.extra.SET_REMINDER_ACTION"));
        ((PendingIntent) request.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT"))
                .send(RuntimeEnvironment.getApplication(), 0, reply);
        settle();
    }

    private static boolean reminderServiceStarted() {
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("hu.selronia.quatedex.action.REMINDER".equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView.ViewHolder firstRow(ReminderFragment list) throws InterruptedException {
        RecyclerView rows = list.binding.list;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        settle();
        return rows.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aNewReminderIsStoredAndScheduledOnceTheServiceTakesIt() throws Exception {
        AppScreens app = new AppScreens();
        ReminderFragment list = (ReminderFragment) app.go(R.id.menu_notify_settings);
        settle();
        tap(list.binding.fab);
        settle();
        ReminderEditFragment editor = (ReminderEditFragment) app.top();
        editor.binding.nameInput.setText("Pills");
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_save));
        settle();

        Intent request = lastServiceRequest();
        assertEquals("SET", request.getStringExtra("com.example.quatedex.extra.SET_REMINDER_ACTION"));
        assertEquals("Pills", ((ReminderEntity) request.getSerializableExtra("com.example.quatedex.extra.SET_REMINDER")).getName());
        accept(request);
        assertEquals("Pills;", storedNames());
        assertTrue(reminderServiceStarted());
        assertEquals(R.id.menu_notify_settings, app.nav.getCurrentDestination().getId());
    }

    @Test
    public void aListedReminderOpensInTheEditor() throws Exception {
        storeOne();
        AppScreens app = new AppScreens();
        ReminderFragment list = (ReminderFragment) app.go(R.id.menu_notify_settings);
        settle();
        tap(((ChartAdapterHolder) firstRow(list)).binding.rootCard);
        settle();
        ReminderEditFragment editor = (ReminderEditFragment) app.top();
        assertEquals("Pills", editor.binding.nameInput.getText().toString());
    }

    /** Back from a listed reminder left as it was closes the editor: its stored copy is read (BackgroundTask2) and matches. */
    @Test
    public void anUnchangedReminderClosesOnBackWithoutAsking() throws Exception {
        storeOne();
        AppScreens app = new AppScreens();
        ReminderFragment list = (ReminderFragment) app.go(R.id.menu_notify_settings);
        settle();
        tap(((ChartAdapterHolder) firstRow(list)).binding.rootCard);
        settle();
        ReminderEditFragment editor = (ReminderEditFragment) app.top();
        for (int i = 0; i < 20 && editor.viewModel.reminderLive.getValue() == null; i++) {
            settle(); // the stored reminder is still loading
        }
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals(R.id.menu_notify_settings, app.nav.getCurrentDestination().getId());
    }

    @Test
    public void aSwipedReminderIsRemovedAndTheAlarmsAreSetAgain() throws Exception {
        storeOne();
        AppScreens app = new AppScreens();
        ReminderFragment list = (ReminderFragment) app.go(R.id.menu_notify_settings);
        settle();
        // what the list's ItemTouchHelper does when a row is swiped away
        new ItemActionHandler(list, 1).onSwiped(firstRow(list), ItemTouchHelper.LEFT);
        settle();
        Intent request = lastServiceRequest();
        assertEquals("REMOVE", request.getStringExtra("com.example.quatedex.extra.SET_REMINDER_ACTION"));
        accept(request);
        assertEquals("", storedNames());
        assertTrue(reminderServiceStarted());
    }
}
