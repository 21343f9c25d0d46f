package hu.selronia.quatedex.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import app.core2.AppComponent;
import app.core2.DeviceModel;
import app.core2.SharedHolder;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ContactEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** A favourite contact picked from the phone's contacts is stored, and the list goes to the device service. */
@RunWith(RobolectricTestRunner.class)
public class CallContactsPickTest {
    /**
     * The phone's contacts: one phone row (data 7) of contact 3, raw contact 5, and its name row; and one (data 8) of
     * contact 4, raw contact 6, which has no name row (a contact saved with a company or a number only).
     */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (selection == null && uri.getLastPathSegment().equals("8")) {
                cursor.addRow(new Object[] {4, 6, "06 20 555 1234", "+36205551234"});
            } else if (selection == null) {
                cursor.addRow(new Object[] {3, 5, "06 30 123 4567", "+36301234567"});
            } else if (args[0].equals("3") && args[2].equals("5")) {
                cursor.addRow(new Object[] {"Kovács Anna", "Kovács Anna", "Kovács", "Anna", "lk-3"});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void removeTheStoredContacts() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_contact");
    }

    /** Runs the main looper ten seconds on, each second once the databases' executors have run their queued work. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            hu.selronia.quatedex.ScreenSteps.settle(); // the contacts load and save on the database's executor
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Opens the editor from the calls screen, taps its add button and answers the contacts permission. */
    static CallContactsEditFragment addAContact(AppScreens app, boolean granted) throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        CallContactsEditFragment screen = (CallContactsEditFragment) app.go(R.id.navigation_call_history);
        idle();
        SharedHolder.getAppState().device = DeviceModel.WATCH_A; // a watch that takes contacts
        hu.selronia.quatedex.ScreenSteps.tap(screen.binder.fab); // the contacts permission is asked first
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // once the closing search's animation is over
        if (granted) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        app.activity.onRequestPermissionsResult(Shadows.shadowOf(app.activity).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_CONTACTS},
                new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Answers the permission request that the screen started last, granted, as the phone's permission screen does. */
    static void grantAsked(ShadowActivity activity) {
        Intent asked = activity.getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        activity.receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {Manifest.permission.READ_CONTACTS})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_GRANTED}));
        ShadowLooper.idleMainLooper();
    }

    /** Picks the phone row data/{row} in the contacts picker that the add button opened. */
    static void pickPhoneRow(ShadowActivity activity, String row) throws InterruptedException {
        Intent pick = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        activity.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, row)));
        idle();
    }

    @Test
    public void thePickedContactIsStoredAndSentToTheDeviceService() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_call_settings);
        addAContact(app, true);
        ShadowActivity activity = Shadows.shadowOf(app.activity);
        pickPhoneRow(activity, "7");

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // MainActivity takes no tap for two seconds after a destination change
        assertTrue(activity.clickMenuItem(R.id.menu_call_contacts_save));
        idle();
        try (Cursor stored = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper()
                .getReadableDatabase().query("SELECT name, phone_number, lookup_key FROM hh_contact")) {
            assertTrue(stored.moveToFirst());
            assertEquals("Kovács Anna", stored.getString(0));
            assertEquals("+36301234567", stored.getString(1));
            assertEquals("lk-3", stored.getString(2));
        }
        hu.selronia.quatedex.ScreenSteps.lastServiceRequest("com.example.quatedex.action.SET_CONTACTS");
    }

    /** With the watch not connected, the device service itself refuses the saved contacts: the editor says they are not saved on it and stays open. */
    @Test
    public void theDeviceServiceRefusesTheContactsWhileTheWatchIsNotConnected() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_call_settings);
        addAContact(app, true); // with a watch that takes contacts, not connected
        ShadowActivity activity = Shadows.shadowOf(app.activity);
        pickPhoneRow(activity, "7");
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(activity.clickMenuItem(R.id.menu_call_contacts_save));
        idle();
        // the service process takes the request that the receiver hands on
        Robolectric.buildIntentService(hu.selronia.quatedex.MiBandIntentService.class, new Intent(hu.selronia.quatedex.ScreenSteps
                .lastServiceRequest("com.example.quatedex.action.SET_CONTACTS")).setClass(app.activity, hu.selronia.quatedex.MiBandIntentService.class))
                .create().handleIntent();
        android.view.View window = app.activity.getWindow().getDecorView();
        String notSaved = app.activity.getString(R.string.text_0385);
        hu.selronia.quatedex.ScreenSteps.waitFor(500, () -> hu.selronia.quatedex.ui.alarm.AlarmScreenTest.find(window, notSaved) != null);
        assertTrue(hu.selronia.quatedex.ui.alarm.AlarmScreenTest.find(window, notSaved) != null);
        assertEquals(R.id.navigation_fragment_call_contacts_edit, app.nav.getCurrentDestination().getId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPickedNumberAlreadyListedIsReplacedInPlaceInTheChosenNameOrder() throws Exception {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO hh_contact (name, phone_number, lookup_key, _order) VALUES (?, ?, NULL, ?), (?, ?, NULL, ?)",
                        new Object[] {"Béla", "+3611111", 0, "Anna", "+36301234567", 1});
        AppScreens app = new AppScreens();
        app.go(R.id.menu_call_settings);
        app.go(R.id.navigation_call_history);
        BottomSheetCallContactsEditSettingDialogFragment sheet = (BottomSheetCallContactsEditSettingDialogFragment)
                app.go(R.id.action_navigation_fragment_call_contacts_edit_to_setting);
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_014b).performClick(); // first name first
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick(); // save
        ShadowLooper.idleMainLooper();
        app.nav.popBackStack(); // back to the calls screen
        ShadowLooper.idleMainLooper();

        CallContactsEditFragment screen = addAContact(app, true);
        List<ContactEntity> before = (List<ContactEntity>) screen.viewModel.state.getValue();
        pickPhoneRow(Shadows.shadowOf(app.activity), "7");
        List<ContactEntity> after = (List<ContactEntity>) screen.viewModel.state.getValue();
        assertEquals(2, after.size());
        assertEquals(before.get(1).getId(), after.get(1).getId());
        assertEquals("Anna Kovács", after.get(1).getName());
        assertEquals("lk-3", after.get(1).getLookupKey());
    }

    /**
     * A contact with no name parts, picked with the last name first, keeps the name that the default order gives it
     * (the picker's fallback, with no name row): the name isn't left empty. A number picked again while the contacts
     * added before it are still unsaved (each with no id yet) replaces its own row, and the other unsaved contact stays.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aContactWithNoNamePartsKeepsItsNameAndANumberPickedAgainReplacesItsOwnUnsavedRow() throws Exception {
        AppComponent.getPreferences().setString("pref_call_contacts_name_order", "LAST_NAME");
        AppScreens app = new AppScreens();
        app.go(R.id.menu_call_settings);
        CallContactsEditFragment screen = addAContact(app, true);
        ShadowActivity activity = Shadows.shadowOf(app.activity);
        pickPhoneRow(activity, "8");
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> ((List<?>) screen.viewModel.state.getValue()).size() == 1);
        List<ContactEntity> after = (List<ContactEntity>) screen.viewModel.state.getValue();
        assertEquals(1, after.size());
        assertEquals("+36205551234", after.get(0).getPhoneNumber());
        assertEquals(screen.getString(R.string.text_00aa), after.get(0).getName());

        grantAsked(activity); // as the phone ends the request answered above, so that another can be made
        for (int i = 0; i < 2; i++) { // a contact with name parts, then the same number again
            com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
            hu.selronia.quatedex.ScreenSteps.tap(screen.binder.fab);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            grantAsked(activity);
            pickPhoneRow(activity, "7");
        }
        after = (List<ContactEntity>) screen.viewModel.state.getValue();
        assertEquals(2, after.size());
        assertEquals("+36205551234", after.get(0).getPhoneNumber());
        assertEquals("+36301234567", after.get(1).getPhoneNumber());
        assertEquals("Kovács Anna", after.get(1).getName()); // the last name first
    }

    /** A pick cancelled in the contacts app (the contract's null) adds no contact. */
    @Test
    public void aCancelledPickAddsNoContact() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_call_settings);
        CallContactsEditFragment screen = addAContact(app, true);
        ShadowActivity activity = Shadows.shadowOf(app.activity);
        Intent pick = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        activity.receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(((List<?>) screen.viewModel.state.getValue()).isEmpty());
    }

    /** Without a purchase (and with no ad shown), a sixth contact isn't added: neither permission nor picker is asked for. */
    @Test
    public void aSixthContactIsNotAddedUnpaid() throws Exception {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO hh_contact (name, phone_number, lookup_key, _order) VALUES ('A', '1', NULL, 0),"
                        + " ('B', '2', NULL, 1), ('C', '3', NULL, 2), ('D', '4', NULL, 3), ('E', '5', NULL, 4)");
        AppScreens app = new AppScreens();
        app.go(R.id.menu_call_settings);
        CallContactsEditFragment screen = (CallContactsEditFragment) app.go(R.id.navigation_call_history);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> ((List<?>) screen.viewModel.state.getValue()).size() == 5);
        SharedHolder.getAppState().device = DeviceModel.WATCH_A; // a watch that takes ten
        hu.selronia.quatedex.ScreenSteps.tap(screen.binder.fab);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(Shadows.shadowOf(app.activity).getLastRequestedPermission());
        assertNull(Shadows.shadowOf(app.activity).getNextStartedActivityForResult());
    }

    /** A refused contacts permission: no picker, a message that names it, and its action leads to the app's settings page. */
    @Test
    public void aRefusedContactsPermissionOpensNoPickerAndSaysWhatIsMissing() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_call_settings);
        CallContactsEditFragment screen = addAContact(app, false);
        ShadowActivity.IntentForResult started;
        while ((started = Shadows.shadowOf(app.activity).getNextStartedActivityForResult()) != null) {
            assertNotEquals(Intent.ACTION_PICK, started.intent.getAction());
        }
        TextView message = screen.binder.coordinator.findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(message.getText().toString(), message.getText().toString().contains("READ_CONTACTS"));
        hu.selronia.quatedex.ScreenSteps.tap(screen.binder.coordinator.findViewById(com.google.android.material.R.id.snackbar_action));
        Intent settings; // its action opens the phone's page of the app, where the permission is given
        do {
            settings = Shadows.shadowOf(app.activity).getNextStartedActivity();
        } while (settings != null && !android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
        assertEquals(Uri.fromParts("package", app.activity.getPackageName(), null), settings.getData());
    }
}
