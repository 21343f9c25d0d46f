package hu.selronia.quatedex.ui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static hu.selronia.quatedex.ScreenSteps.firstRow;
import static hu.selronia.quatedex.ScreenSteps.lastServiceRequest;
import static hu.selronia.quatedex.ScreenSteps.reply;
import static hu.selronia.quatedex.ScreenSteps.settle;
import static hu.selronia.quatedex.ScreenSteps.tap;
import static hu.selronia.quatedex.ScreenSteps.typeAndPressAction;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.core2.AppComponent;
import app.core2.AppStateStore;
import app.core2.DeviceModel;
import app.core2.SharedHolder;
import app.notification.ItemActionHandler;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AlarmEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Alarms, from the alarm list that the main activity opens: the watch's count limit, a new alarm,
 * editing and disabling one, and removing one. The requests stop at the device service (no watch
 * is connected); the service's answer is given through the reply intent that each request carries.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmScreenTest {
    private static final String SET_ALARM = "com.example.quatedex.action.SET_ALARM";
    private static final String WORK = "INSERT INTO hh_alarm (enabled, time, device_id, name, enable_bluetooth, day_sunday,"
            + " day_monday, day_tuesday, day_wednesday, day_thursday, day_friday, day_saturday)"
            + " VALUES (1, 25200000, 1, 'Work', 0, 0, 1, 1, 1, 1, 1, 0)";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void removeTheStoredAlarms() {
        sql("DELETE FROM hh_alarm");
    }

    private static void sql(String statement) {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL(statement);
    }

    private static String storedAlarms() {
        StringBuilder names = new StringBuilder();
        try (Cursor c = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper()
                .getReadableDatabase().query("SELECT name, enabled FROM hh_alarm ORDER BY id")) {
            while (c.moveToNext()) {
                names.append(c.getString(0)).append(c.getInt(1) == 1 ? "" : " (off)").append(';');
            }
        }
        return names.toString();
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** Taps the undo of the snackbar in window once it shows. */
    public static void tapUndo(View window) throws InterruptedException {
        String undo = RuntimeEnvironment.getApplication().getString(R.string.text_0214);
        hu.selronia.quatedex.ScreenSteps.waitFor(1000, () -> find(window, undo) != null);
        find(window, undo).performClick();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theWatchsAlarmCountStopsANewAlarm() throws Exception {
        AppScreens app = new AppScreens();
        AlarmFragment list = (AlarmFragment) app.go(R.id.menu_alarm_settings);
        settle();
        tap(list.binding.extendedFab);
        settle();
        // no watch model is known: it takes no alarm, and the editor does not open
        assertTrue(shows(app.activity.getWindow().getDecorView(), context.getString(R.string.error_too_many_alarms, 0)));
        assertEquals(R.id.menu_alarm_list, app.nav.getCurrentDestination().getId());
    }

    @Test
    public void aNewAlarmGoesToTheWatchAndIsStoredWhenTheWatchTakesIt() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_alarm_settings);
        AlarmEditFragment editor = (AlarmEditFragment) app.go(R.id.navigation_alarm_add_edit);
        settle();
        typeAndPressAction(editor.binding.searchInput, "Wake up"); // the keyboard's action key puts no new line into the name
        tap(editor.binding.toggleMon);
        hu.selronia.quatedex.ScreenSteps.pickTime(editor, editor.binding.notesInput, 7, 30); // its time
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_save));
        settle();

        Intent request = lastServiceRequest(SET_ALARM);
        assertEquals("SET", request.getStringExtra("com.example.quatedex.extra.SET_ALARM_ACTION"));
        AlarmEntity sent = (AlarmEntity) request.getSerializableExtra("com.example.quatedex.extra.SET_ALARM");
        assertEquals("Wake up", sent.getName());
        // the first day button (tag 1) is the week's first day, Sunday in en-US; the other days stay off
        assertTrue(sent.isDaySunday() && !sent.isDayMonday());
        assertEquals((7 * 60 + 30) * 60_000L, sent.getTime());
        assertEquals("", storedAlarms()); // stored only once the watch took it

        reply(request, "SET_ALARM", true);
        assertEquals("Wake up;", storedAlarms());
        assertEquals(R.id.menu_alarm_list, app.nav.getCurrentDestination().getId());
    }

    /** With the known watch not connected, the device service itself refuses a new alarm: the editor says so, stays open and stores nothing. */
    @Test
    public void aNewAlarmIsRefusedByTheDeviceServiceWhileTheWatchIsNotConnected() throws Exception {
        SharedHolder.getAppState().device = DeviceModel.WATCH_A; // a watch the service knows, not connected
        AppScreens app = new AppScreens();
        app.go(R.id.menu_alarm_settings);
        AlarmEditFragment editor = (AlarmEditFragment) app.go(R.id.navigation_alarm_add_edit);
        settle();
        typeAndPressAction(editor.binding.searchInput, "Wake up");
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_save));
        settle();
        // the progress notice leaves before the answer: while it leaves, the material library's queue holds the next
        // notice only weakly, and a garbage collection in the meantime drops the failure notice unseen
        View window = app.activity.getWindow().getDecorView();
        anim.AnimUtils.stopAnimation(editor, editor.getRequestCode());
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(window);
        // the service process takes the request that the receiver hands on
        org.robolectric.Robolectric.buildIntentService(hu.selronia.quatedex.MiBandIntentService.class, new Intent(lastServiceRequest(SET_ALARM))
                .setClass(context, hu.selronia.quatedex.MiBandIntentService.class)).create().handleIntent();
        hu.selronia.quatedex.ScreenSteps.waitFor(500, () -> shows(window, context.getString(R.string.snackbar_operation_failed)));
        assertTrue(shows(window, context.getString(R.string.snackbar_operation_failed)));
        assertEquals("", storedAlarms());
        assertEquals(R.id.navigation_fragment_alarm_edit, app.nav.getCurrentDestination().getId());
    }

    /** Without a name the alarm isn't sent and its field shows the error; without a day it is sent for every day. */
    @Test
    public void anAlarmNeedsANameAndWithoutADayRingsEveryDay() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_alarm_settings);
        AlarmEditFragment editor = (AlarmEditFragment) app.go(R.id.navigation_alarm_add_edit);
        settle();
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_save));
        settle();
        assertEquals(null, hu.selronia.quatedex.ScreenSteps.sentToService(SET_ALARM));
        assertEquals(context.getString(R.string.text_required_field_error), String.valueOf(editor.binding.searchLayout.getError()));

        editor.binding.searchInput.setText("Wake up");
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_save));
        settle();
        AlarmEntity sent = (AlarmEntity) lastServiceRequest(SET_ALARM).getSerializableExtra("com.example.quatedex.extra.SET_ALARM");
        assertTrue(sent.isDaySunday() && sent.isDayMonday() && sent.isDayWednesday() && sent.isDaySaturday());
    }

    @Test
    public void aListedAlarmOpensInTheEditorAndIsSwitchedOff() throws Exception {
        AppScreens app = new AppScreens();
        AlarmEditFragment editor = openWork(app);
        settle();
        assertEquals("Work", editor.binding.searchInput.getText().toString());

        editor.binding.reminderSwitch.setChecked(false);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        shadowOf(app.activity).clickMenuItem(R.id.action_save);
        settle();
        reply(lastServiceRequest(SET_ALARM), "SET_ALARM", true);
        assertEquals("Work (off);", storedAlarms());
    }

    /** A listed alarm left as it was closes at Up without asking: its stored copy, read back, is the same. */
    @Test
    public void aListedAlarmLeftAsItWasClosesWithoutAsking() throws Exception {
        AppScreens app = new AppScreens();
        AlarmEditFragment editor = openWork(app);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> editor.getViewModel().alarm.getValue() != null);
        assertTrue(editor.confirmAndClose());
        settle();
        assertTrue(app.top() instanceof AlarmFragment);
    }

    /** The list shows the alarms that are on first, by time, whatever the watch's slots (device ids) they take. */
    @Test
    public void theListShowsTheAlarmsThatAreOnFirst() throws Exception {
        sql("INSERT INTO hh_alarm (enabled, time, device_id, name, enable_bluetooth, day_sunday, day_monday, day_tuesday,"
                + " day_wednesday, day_thursday, day_friday, day_saturday) VALUES (0, 21600000, 0, 'Off', 0, 0, 1, 1, 1, 1, 1, 0)");
        sql(WORK);
        AlarmFragment list = (AlarmFragment) new AppScreens().go(R.id.menu_alarm_settings);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> AppScreens.drawRows(list.binding.recyclerView) == 2); // loaded in the background
        alarm.AlarmViewHolder row = (alarm.AlarmViewHolder) firstRow(list.binding.recyclerView);
        assertEquals("7:00 AM  Work", row.binding.subtitle.getText().toString());
        String days = ""; // and its days, Monday to Friday, under their names
        for (android.widget.ToggleButton day : new android.widget.ToggleButton[]{row.binding.firstToggle, row.binding.secondToggle,
                row.binding.thirdToggle, row.binding.fourthToggle, row.binding.fifthToggle, row.binding.sixthToggle, row.binding.seventhToggle}) {
            days += day.getText() + (day.isChecked() ? "+ " : " ");
        }
        assertEquals("Sun Mon+ Tue+ Wed+ Thu+ Fri+ Sat ", days);
    }

    /** Stores the Work alarm and opens it from the list, whose row shows its time (ms of the day) and name. */
    private static AlarmEditFragment openWork(AppScreens app) throws Exception {
        sql(WORK);
        AlarmFragment list = (AlarmFragment) app.go(R.id.menu_alarm_settings);
        settle();
        alarm.AlarmViewHolder row = (alarm.AlarmViewHolder) firstRow(list.binding.recyclerView);
        assertEquals("7:00 AM  Work", row.binding.subtitle.getText().toString());
        tap(row.binding.card);
        settle();
        return (AlarmEditFragment) app.top();
    }

    @Test
    public void aSwipedAlarmLeavesTheWatchThenTheListWithAnUndoThatSetsItThereAgain() throws Exception {
        sql(WORK);
        AppScreens app = new AppScreens();
        AlarmFragment list = (AlarmFragment) app.go(R.id.menu_alarm_settings);
        settle();
        // what the list's ItemTouchHelper does when a row is swiped away
        new ItemActionHandler(list, 2).onSwiped(firstRow(list.binding.recyclerView), ItemTouchHelper.LEFT);
        settle();
        Intent request = lastServiceRequest(SET_ALARM);
        assertEquals("REMOVE", request.getStringExtra("com.example.quatedex.extra.SET_ALARM_ACTION"));

        // a refusal keeps the alarm
        reply(request, "SET_ALARM", false);
        assertEquals("Work;", storedAlarms());
        assertTrue(shows(app.activity.getWindow().getDecorView(), context.getString(R.string.snackbar_operation_failed)));
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(app.activity.getWindow().getDecorView()); // the undo's then shows at once

        reply(request, "SET_ALARM", true);
        assertEquals("", storedAlarms());
        tapUndo(app.activity.getWindow().getDecorView());
        settle();
        assertEquals("Work;", storedAlarms());
        // and it goes back to the watch, in the slot it had
        Intent again = lastServiceRequest(SET_ALARM);
        assertEquals("SET", again.getStringExtra("com.example.quatedex.extra.SET_ALARM_ACTION"));
        AlarmEntity sent = (AlarmEntity) again.getSerializableExtra("com.example.quatedex.extra.SET_ALARM");
        assertEquals("Work", sent.getName());
        assertEquals(1, sent.getDeviceId());
    }

    @Test
    public void aConnectedWatchIsAskedForItsAlarmsAndItsAnswerShowsTheList() throws Exception {
        sql(WORK);
        AppStateStore state = SharedHolder.getAppState();
        state.device = DeviceModel.WATCH_A; // a watch recognised by its name (the models' names are hidden)
        state.connectedLastTime = 1L; // and linked
        AlarmFragment list = (AlarmFragment) new AppScreens().go(R.id.menu_alarm_settings);

        Intent request = lastServiceRequest("com.example.quatedex.action.GET_ALARM");
        // the service's answer when the watch gives no list: the list shows the stored alarms
        ((PendingIntent) request.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT"))
                .send(context, 0, new Intent().putExtra("com.example.quatedex.extra.GET_ALARM_RESULT", false));
        settle();
        assertEquals(1, AppScreens.drawRows(list.binding.recyclerView));
    }

    /** With no purchase the button adds a first alarm but no second, also while the watch is connected. */
    @Test
    public void withoutAPurchaseOnlyAFirstAlarmIsAdded() throws Exception {
        SharedHolder.getAppState().device = DeviceModel.WATCH_A; // a watch that takes alarms
        SharedHolder.getAppState().connectedLastTime = 1L; // and connected: no purchase for that
        AppScreens app = new AppScreens();
        tap(((AlarmFragment) app.go(R.id.menu_alarm_settings)).binding.extendedFab);
        settle();
        assertEquals(R.id.navigation_fragment_alarm_edit, app.nav.getCurrentDestination().getId());

        sql(WORK);
        app.nav.popBackStack();
        tap(((AlarmFragment) app.go(R.id.menu_alarm_settings)).binding.extendedFab);
        settle();
        assertEquals(R.id.menu_alarm_list, app.nav.getCurrentDestination().getId());
    }

    /** On a small phone the list's add button sits apart from the toolbar (its Up), each of them whole. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h568dp-port")
    public void onASmallPhoneTheAddButtonLeavesTheToolbarFree() throws Exception {
        View screen = new AppScreens().go(R.id.menu_alarm_settings).requireView();
        settle();
        View add = screen.findViewById(R.id.user_settings_fab), toolbar = screen.findViewById(R.id.toolbar);
        assertTrue(AppScreens.reachable(add));
        assertTrue(AppScreens.reachable(toolbar));
        assertTrue(!android.graphics.Rect.intersects(AppScreens.onScreen(add), AppScreens.onScreen(toolbar)));
    }
}
