package hu.selronia.quatedex.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.settings.ColorPickerDialog;
import app.settings.ThemeAdapter;
import app.settings.ThemePickerDialog;
import app.ui3.ColorTheme;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.companion_device.CompanionDeviceActivity;
import hu.selronia.quatedex.ui.main.MainActivity;
import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** The app settings screen, opened from the main screen through MainActivity's NavController. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** Opens the settings from the bottom bar's "more" sheet. */
    private static SettingsFragment open(AppScreens screens) {
        return (SettingsFragment) screens.fromTheMoreSheet(R.id.nav_settings);
    }

    /** Job: the theme entry opens the theme picker; OK stores the chosen theme and redraws the screen with it. */
    @Test
    public void themeChosenInThePickerIsStored() throws Exception {
        AppScreens screens = new AppScreens();
        SettingsFragment settings = open(screens);
        settings.findPreference("pref_theme").performClick();
        ShadowLooper.idleMainLooper();
        ThemePickerDialog picker = (ThemePickerDialog) settings.getParentFragmentManager()
                .findFragmentByTag(ThemePickerDialog.class.getSimpleName());
        assertTrue(picker.requireDialog().isShowing());

        ThemeAdapter rows = (ThemeAdapter) picker.recyclerView.getAdapter();
        int other = rows.selectedPosition == 0 ? 1 : 0;
        AppScreens.drawRows(picker.recyclerView);
        picker.recyclerView.findViewHolderForAdapterPosition(other).itemView.performClick(); // the user's tap on another theme
        ShadowLooper.idleMainLooper(); // the rows' change animation ends
        AppScreens.drawRows(picker.recyclerView); // each row's mark shows its theme's primary; the chosen one's is drawn as chosen
        android.widget.ImageView marked = ((app.settings.ThemeViewHolder) picker.recyclerView.findViewHolderForAdapterPosition(other)).check;
        android.widget.ImageView next = ((app.settings.ThemeViewHolder) picker.recyclerView.findViewHolderForAdapterPosition(2)).check;
        assertNotEquals(((android.graphics.drawable.GradientDrawable) marked.getDrawable().getCurrent()).getColor().getDefaultColor(),
                ((android.graphics.drawable.GradientDrawable) next.getDrawable().getCurrent()).getColor().getDefaultColor());
        assertNotEquals(((android.graphics.drawable.StateListDrawable) marked.getDrawable()).findStateDrawableIndex(marked.getDrawableState()),
                ((android.graphics.drawable.StateListDrawable) next.getDrawable()).findStateDrawableIndex(next.getDrawableState()));
        ColorTheme chosen = rows.themes[other].value;
        ((AlertDialog) picker.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(chosen.name(), PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("pref_theme", null));
        assertEquals(rows.themes[other].index, (int) Shadows.shadowOf(redrawn()).callGetThemeResId());
    }

    /**
     * In the phone's dark mode (the app follows it: it has no night setting of its own) every colour theme keeps the
     * main screen's filled buttons readable: their text (the dark theme's colorOnPrimary) on the theme's primary.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "night")
    public void inDarkModeEachThemeKeepsTheMainScreensButtonsReadable() throws Exception {
        for (ColorTheme theme : ColorTheme.values()) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("pref_theme", theme.name()).commit();
            com.google.android.material.button.MaterialButton button =
                    ((hu.selronia.quatedex.ui.main.MainFragment) new AppScreens().top()).binding.getDeviceButton();
            double contrast = androidx.core.graphics.ColorUtils.calculateContrast(button.getCurrentTextColor(),
                    button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0));
            assertTrue(theme + " " + contrast, contrast >= 3);
        }
    }

    /** The screen that the settings' recreate() put in place of the one shown. */
    private static android.app.Activity redrawn() {
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
    }

    /** Phone-battery alerts: without a purchase the paid values are refused, pinned and the purchase screen opens. */
    @Test
    public void phoneBatteryPaidValuesArePinnedWithoutPurchase() throws Exception {
        AppScreens screens = new AppScreens();
        SettingsFragment settings = open(screens);
        assertFalse(settings.premium);

        SeekBarPreference level = settings.findPreference("pref_battery_phone_full_level");
        assertFalse(level.callChangeListener(85));
        assertEquals("100%", level.getSummary().toString());
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_fragment_purchase, screens.nav.getCurrentDestination().getId());

        screens.nav.popBackStack();
        ShadowLooper.idleMainLooper();
        SeekBarPreference repeat = ((SettingsFragment) screens.top()).findPreference("pref_battery_phone_low_repeat");
        assertFalse(repeat.callChangeListener(1));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getQuantityString(R.plurals.plural_hours, 1, 1),
                repeat.getSummary().toString());
        assertEquals(-1L, AppComponent.getPreferences().getLong("pref_battery_phone_low_repeat_interval", -1L));
    }

    /** A bottom-bar slot offers what the watch supports minus the other slot's item; the choice is kept in the store and put on the bar. */
    @Test
    public void bottomBarSlotChoiceReachesTheBar() throws Exception {
        AppScreens screens = new AppScreens();
        SettingsFragment settings = open(screens);
        ListPreference slot = settings.findPreference("pref_menu_item_2");
        slot.performClick();
        List<CharSequence> offered = Arrays.asList(slot.getEntryValues());
        assertFalse(offered.contains("CALL")); // the third slot's item
        assertTrue(offered.contains("SLEEP"));
        assertEquals(offered.size(), slot.getEntries().length); // each offered item has its own label
        assertEquals(settings.getString(R.string.activity_data), slot.getEntries()[offered.indexOf("ACTIVITY")]);

        assertTrue(slot.callChangeListener("SLEEP"));
        slot.setValue("SLEEP");
        ShadowLooper.idleMainLooper();
        assertEquals("SLEEP", AppComponent.getPreferences().getString("pref_menu_item_2", null));
        assertTrue(((MainActivity) screens.activity).binding.bottomNavigation.getMenu()
                .findItem(R.id.menu_sleep_settings) != null);
    }

    /**
     * The diagnostics entry opens as its own settings screen; its exact-alarm entry asks the phone for this app's
     * permission, and the grant that the phone announces shows on the entry.
     */
    @Test
    public void diagnosticScreenAsksForExactAlarmsAndShowsTheGrant() throws Exception {
        AppScreens screens = new AppScreens();
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        SettingsFragment settings = open(screens);
        settings.findPreference("pref_screen_diagnostic").performClick();
        ShadowLooper.idleMainLooper();
        SettingsFragment diagnostic = (SettingsFragment) screens.top();
        assertNotEquals(settings, diagnostic);
        assertEquals("pref_screen_diagnostic", diagnostic.getPreferenceScreen().getKey());

        Preference exactAlarms = diagnostic.findPreference("pref_permission_exact_alarm");
        exactAlarms.performClick();
        Intent started = Shadows.shadowOf(screens.activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, started.getAction());
        assertEquals("package:" + screens.activity.getPackageName(), started.getDataString());
        assertTrue(diagnostic.exactAlarmReceiver != null);

        CheckBoxPreference entry = (CheckBoxPreference) exactAlarms;
        assertFalse(entry.isChecked());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        screens.activity.sendBroadcast(new Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED));
        ShadowLooper.idleMainLooper();
        assertTrue(entry.isChecked());
    }

    private static SettingsFragment diagnostics(AppScreens screens) {
        Bundle args = new Bundle();
        args.putString("pref_screen_key", "pref_screen_diagnostic");
        screens.nav.navigate(R.id.nav_settings, args);
        ShadowLooper.idleMainLooper();
        return (SettingsFragment) screens.top();
    }

    /** The permission entries show what the phone has granted, read again when the screen comes back. */
    @Test
    public void permissionEntriesFollowThePhonesGrants() throws Exception {
        AppScreens screens = new AppScreens();
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        SettingsFragment diagnostic = diagnostics(screens);
        CheckBoxPreference exact = diagnostic.findPreference("pref_permission_exact_alarm");
        CheckBoxPreference battery = diagnostic.findPreference("pref_permission_battery_optimization");
        assertFalse(exact.isChecked());
        assertFalse(battery.isChecked());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Shadows.shadowOf((PowerManager) screens.activity.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(screens.activity.getPackageName(), true);
        diagnostic.onResume();
        assertTrue(exact.isChecked());
        assertTrue(battery.isChecked());
    }

    /** The companion entry, ticked, resets the bond (through the watch service) and asks the companion screen to associate the stored watch. */
    @Test
    public void companionEntryStartsAssociation() throws Exception {
        AppScreens screens = new AppScreens();
        SettingsFragment diagnostic = diagnostics(screens);
        diagnostic.findPreference("pref_companion_device").performClick();
        Intent started = Shadows.shadowOf(screens.activity).getNextStartedActivityForResult().intent;
        assertEquals(CompanionDeviceActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("macAddress"));
        // the association asks for the watch profile, which Android 12 on grants only to an app whose manifest asks for it
        assertTrue(java.util.Arrays.asList(screens.activity.getPackageManager().getPackageInfo(screens.activity.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.REQUEST_COMPANION_PROFILE_WATCH));
        assertTrue(diagnostic.bondStateReceiver != null);
        ShadowLooper.idleMainLooper(); // the app's receiver hands the bond reset to the watch service
        Intent reset = hu.selronia.quatedex.ScreenSteps.lastServiceRequest("com.example.quatedex.action.CONNECTION_SET_BONDED");
        assertFalse(reset.getBooleanExtra("com.example.quatedex.extra.CONNECTION_SET_BONDED_ENABLED", true));
    }

    /**
     * The companion screen spins while it waits for the watch; once Android offers the watch to pick, the spinner stops.
     * The watch picked, the screen answers OK and the phone observes the linked watch's presence.
     */
    @Test
    public void theCompanionScreensSpinnerStopsWhenTheWatchIsOffered() throws Exception {
        SharedHolder.getAppState().saveDevice("Band", "AA:BB:CC:DD:EE:FF");
        try {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), CompanionDeviceActivity.class).putExtra("macAddress", "AA:BB:CC:DD:EE:FF");
            CompanionDeviceActivity companion = Robolectric.buildActivity(CompanionDeviceActivity.class, start).setup().get();
            com.google.android.material.progressindicator.CircularProgressIndicator spinner = companion.findViewById(R.id.progress_circular);
            assertTrue(spinner.isShown());
            ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS); // the association is asked for 5 s after the start
            CompanionDeviceManager companions = companion.getSystemService(CompanionDeviceManager.class);
            CompanionDeviceManager.Callback callback = Shadows.shadowOf(companions).getLastAssociationCallback();
            callback.onDeviceFound(android.app.PendingIntent.getActivity(companion, 0, new Intent(), android.app.PendingIntent.FLAG_IMMUTABLE).getIntentSender());
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            assertFalse(spinner.isShown());

            ShadowActivity.IntentForResult picker = Shadows.shadowOf(companion).getNextStartedActivityForResult();
            Shadows.shadowOf(companions).addAssociation("AA:BB:CC:DD:EE:FF"); // the watch picked in Android's list
            companion.onActivityResult(picker.requestCode, android.app.Activity.RESULT_OK, new Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE,
                    RuntimeEnvironment.getApplication().getSystemService(android.bluetooth.BluetoothManager.class).getAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF")));
            assertTrue(companion.isFinishing());
            assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(companion).getResultCode());
            assertEquals("AA:BB:CC:DD:EE:FF", Shadows.shadowOf(companions).getLastObservingDevicePresenceDeviceAddress());
        } finally { // the preference store outlives a test
            SharedHolder.getAppState().saveDevice(null, null);
        }
    }

    /** Job: the colour entry opens the colour picker; OK stores the chosen colour, which the screens paint their window with. */
    @Test
    public void colourChosenInThePickerIsStored() throws Exception {
        AppScreens screens = new AppScreens();
        SettingsFragment settings = open(screens);
        settings.findPreference("pref_theme_window_background").performClick();
        ShadowLooper.idleMainLooper();
        ColorPickerDialog picker = (ColorPickerDialog) settings.getParentFragmentManager()
                .findFragmentByTag(ColorPickerDialog.class.getSimpleName());
        AppScreens.drawRows(picker.recyclerView);
        picker.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick(); // the user's tap on a colour
        String chosen = picker.colors[1].title;
        ((AlertDialog) picker.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(chosen, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("pref_theme_window_background", null));
        assertEquals(android.graphics.Color.parseColor(chosen),
                ((android.graphics.drawable.ColorDrawable) redrawn().getWindow().getDecorView().getBackground()).getColor());
        // the touch screen's recording background (read from the preference store) is the chosen colour too
        TouchFunctionFragment touch = (TouchFunctionFragment) new AppScreens().go(R.id.menu_touch_settings);
        touch.binding.flashlightPatternButton.performClick();
        assertEquals(android.graphics.Color.parseColor(chosen),
                ((android.graphics.drawable.ColorDrawable) touch.binding.recordingBackground.getBackground()).getColor());
    }

    /** The colour list's first entry is no colour: chosen, the stored background colour is cleared. */
    @Test
    public void theColourPickersFirstEntryClearsTheColour() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_theme_window_background", "#FF0000").commit();
        SettingsFragment settings = open(new AppScreens());
        settings.findPreference("pref_theme_window_background").performClick();
        ShadowLooper.idleMainLooper();
        ColorPickerDialog picker = (ColorPickerDialog) settings.getParentFragmentManager()
                .findFragmentByTag(ColorPickerDialog.class.getSimpleName());
        picker.adapter.selectedPosition = 0;
        ((AlertDialog) picker.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("pref_theme_window_background", null));
    }

    /** Job: a language chosen in the settings is kept and applied as the app's language, and the app starts again from its launcher. */
    @Test
    public void chosenLanguageIsKeptAndTheAppRestarts() throws Exception {
        AppScreens screens = new AppScreens();
        SettingsFragment settings = open(screens);
        ListPreference language = settings.findPreference("pref_screen_language");
        assertTrue(language.callChangeListener("en"));
        ShadowLooper.idleMainLooper();

        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("pref_screen_language", null));
        assertEquals(java.util.Locale.ENGLISH, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
        Intent restart = Shadows.shadowOf(screens.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Job: the permission entries open the phone's screen for each (notification access, app notifications, do-not-disturb access) or ask for Bluetooth. */
    @Test
    public void permissionEntriesOpenThePhonesScreens() throws Exception {
        AppScreens screens = new AppScreens();
        SettingsFragment diagnostic = diagnostics(screens);
        ShadowActivity shadow = Shadows.shadowOf(screens.activity);
        phoneHasScreen(screens, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        phoneHasScreen(screens, Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);

        diagnostic.findPreference("pref_permission_notification_listener").performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadow.getNextStartedActivityForResult().intent.getAction());

        CheckBoxPreference notifications = diagnostic.findPreference("pref_permission_post_notifications");
        assertTrue(notifications.isChecked());
        notifications.performClick();
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals(screens.activity.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        diagnostic.findPreference("pref_permission_dnd_access").performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadow.getNextStartedActivityForResult().intent.getAction());

        diagnostic.findPreference("pref_permission_bluetooth").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions));
    }

    /**
     * Job: the battery-optimisation entry opens the phone's list of exemptions; ticked, where the phone has no such
     * list, it asks for this app's exemption, and where neither screen exists nothing opens.
     */
    @Test
    public void batteryOptimisationEntryOpensTheExemptionScreens() throws Exception {
        AppScreens screens = new AppScreens();
        SettingsFragment diagnostic = diagnostics(screens);
        ShadowActivity shadow = Shadows.shadowOf(screens.activity);
        CheckBoxPreference battery = diagnostic.findPreference("pref_permission_battery_optimization");

        battery.performClick();
        assertFalse(battery.isChecked());
        assertEquals(null, shadow.getNextStartedActivityForResult());

        phoneHasScreen(screens, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        battery.performClick();
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertEquals("package:" + screens.activity.getPackageName(), asked.getDataString());

        Shadows.shadowOf((PowerManager) screens.activity.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(screens.activity.getPackageName(), true);
        diagnostic.onResume();
        battery.performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadow.getNextStartedActivityForResult().intent.getAction());
    }

    /**
     * Job: ticking the low phone-battery alert keeps it in the store and tells the app's receiver, which then listens to
     * the phone's battery; a low reading, not charging, is shown as the alert and the check comes again in an hour; plugged
     * in, the alert goes.
     */
    @Test
    public void phoneBatteryLowAlertIsShownAndComesAgain() throws Exception {
        AppScreens screens = new AppScreens();
        SettingsFragment settings = open(screens);
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
        settings.findPreference("pref_battery_phone_low").performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(AppComponent.getPreferences().getBoolean("pref_battery_phone_low", false));
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));

        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).clearStartedServices();
        long now = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 12)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_BATTERY_LOW, true));
        ShadowLooper.idleMainLooper();
        Intent check = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(Intent.ACTION_BATTERY_CHANGED, check.getAction());
        // the system's reading alone: Android refuses an app's broadcast of a system action (SecurityException)
        assertEquals(1, Shadows.shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> Intent.ACTION_BATTERY_CHANGED.equals(sent.getAction())).count());
        Robolectric.buildIntentService(DeviceIntentService.class, check).create().handleIntent();

        Notification alert = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("hu.selronia.quatedex.action.BATTERY_PHONE", 9001);
        assertEquals(app.getString(R.string.pref_title_battery_phone_low), alert.extras.getString(Notification.EXTRA_TITLE));
        long again = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime;
        assertTrue(again >= now + 3600_000L && again < now + 3660_000L);
        // plugged in, the alert goes
        Robolectric.buildIntentService(DeviceIntentService.class, new Intent(check).putExtra(BatteryManager.EXTRA_PLUGGED,
                BatteryManager.BATTERY_PLUGGED_AC)).create().handleIntent();
        assertNull(Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("hu.selronia.quatedex.action.BATTERY_PHONE", 9001));
    }

    /**
     * The companion entry with no watch stored: the companion screen has nothing to associate, shows its progress until
     * its 20 s timeout and answers cancelled; as at each of its ends, the watch service sets the bond again (the screen's
     * finish), and the entry shows unticked again.
     */
    @Test
    public void companionAssociationThatTimesOutLeavesTheEntryUnticked() throws Exception {
        AppScreens screens = new AppScreens();
        CheckBoxPreference companion = diagnostics(screens).findPreference("pref_companion_device");
        companion.performClick();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(screens.activity).getNextStartedActivityForResult();
        CompanionDeviceActivity association = Robolectric.buildActivity(CompanionDeviceActivity.class, started.intent).setup().get();
        assertEquals(android.view.View.VISIBLE, association.findViewById(R.id.progress_circular).getVisibility());
        ShadowLooper.idleMainLooper(19, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(association.isFinishing());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(association.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, Shadows.shadowOf(association).getResultCode());
        ShadowLooper.idleMainLooper();
        assertTrue(hu.selronia.quatedex.ScreenSteps.lastServiceRequest("com.example.quatedex.action.CONNECTION_SET_BONDED")
                .getBooleanExtra("com.example.quatedex.extra.CONNECTION_SET_BONDED_ENABLED", false));
        Shadows.shadowOf(screens.activity).receiveResult(started.intent, Shadows.shadowOf(association).getResultCode(),
                Shadows.shadowOf(association).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertFalse(companion.isChecked());
    }

    /**
     * The companion entry shows and changes the linked watch's association: another watch's association leaves it
     * unticked, and ticking it asks to associate the linked watch; unticked, it forgets the linked watch's association
     * and keeps the other's.
     */
    @Test
    public void companionEntryFollowsTheLinkedWatchsAssociation() throws Exception {
        String watch = "AA:BB:CC:DD:EE:FF";
        AppScreens screens = new AppScreens();
        CompanionDeviceManager companions = (CompanionDeviceManager) screens.activity.getSystemService(Context.COMPANION_DEVICE_SERVICE);
        Shadows.shadowOf(companions).addAssociation("AA:BB:CC:DD:EE:01"); // a watch linked before
        AppComponent.getPreferences().setString("pref_mac_address", watch);
        SharedHolder.getAppState().loadDevice(AppComponent.getPreferences());
        CheckBoxPreference companion = diagnostics(screens).findPreference("pref_companion_device");
        assertFalse(companion.isChecked());
        companion.performClick();
        assertEquals(watch, Shadows.shadowOf(screens.activity).getNextStartedActivityForResult().intent.getStringExtra("macAddress"));

        Shadows.shadowOf(companions).addAssociation(watch); // as the companion screen leaves it
        companion.setChecked(true);
        companion.performClick();
        assertFalse(companion.isChecked());
        assertEquals(Arrays.asList("AA:BB:CC:DD:EE:01"), companions.getAssociations());
    }

    /**
     * The periodic work's wake-up (WorkerMiB) observes the presence of the linked watch alone, as the association
     * leaves it: a watch linked before, still associated, is not observed again for the watch linked now.
     */
    @Test
    public void theWorksWakeUpObservesOnlyTheLinkedWatch() throws Exception {
        CompanionDeviceManager companions = (CompanionDeviceManager) RuntimeEnvironment.getApplication().getSystemService(Context.COMPANION_DEVICE_SERVICE);
        Shadows.shadowOf(companions).addAssociation("AA:BB:CC:DD:EE:01"); // the watch linked before
        SharedHolder.getAppState().saveDevice("Band", "AA:BB:CC:DD:EE:02");
        SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // a watch the app knows
        try {
            hu.selronia.quatedex.WorkerMiB.lastRunTime = 0L;
            hu.selronia.quatedex.WorkerMiB.doWorkService(RuntimeEnvironment.getApplication(), true);
            assertEquals(null, Shadows.shadowOf(companions).getLastObservingDevicePresenceDeviceAddress());

            Shadows.shadowOf(companions).addAssociation("AA:BB:CC:DD:EE:02");
            AppComponent.getPreferences().remove("pref_work_manager_do_work_last_time");
            hu.selronia.quatedex.WorkerMiB.lastRunTime = 0L;
            hu.selronia.quatedex.WorkerMiB.doWorkService(RuntimeEnvironment.getApplication(), true);
            assertEquals("AA:BB:CC:DD:EE:02", Shadows.shadowOf(companions).getLastObservingDevicePresenceDeviceAddress());
        } finally { // the preference store outlives a test
            SharedHolder.getAppState().saveDevice(null, null);
        }
    }

    private static void phoneHasScreen(AppScreens screens, String action) {
        ShadowPackageManager packages = Shadows.shadowOf(screens.activity.getPackageManager());
        ComponentName screen = new ComponentName("com.android.settings", "com.android.settings." + action);
        packages.addActivityIfNotPresent(screen);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        packages.addIntentFilterForActivity(screen, filter);
        IntentFilter plain = new IntentFilter(action);
        plain.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(screen, plain);
    }
}
