package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the launch intent opens MainActivity on MainFragment with its bottom bar, and the intents that
 * the manifest hands MainActivity go to their jobs (the two watch actions to their screens, the share and view
 * intents to the file import, which waits behind a connected watch).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ComponentName handler(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        intent.setPackage(app.getPackageName());
        return intent.resolveActivity(app.getPackageManager());
    }

    @Test
    public void launchIntentShowsTheMainScreenWithItsBottomBar() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = start(launch);

        assertEquals(R.id.menu_main, activity.navController.getCurrentDestination().getId());
        Fragment shown = activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof MainFragment);
        assertNotNull(shown.getView());
        assertEquals("#1.0", ((MainFragment) shown).binding.getVersionText().getText().toString()); // the manifest's version
        assertEquals(View.VISIBLE, activity.binding.bottomNavigation.getVisibility());
        assertTrue(activity.binding.bottomNavigation.getMenu().size() > 0);
        assertEquals(R.id.menu_main, activity.binding.bottomNavigation.getSelectedItemId());
        // the two stored slots' defaults, which the More sheet leaves out
        assertNotNull(activity.binding.bottomNavigation.getMenu().findItem(R.id.menu_apps_settings));
        assertNotNull(activity.binding.bottomNavigation.getMenu().findItem(R.id.menu_call_settings));
        android.view.Menu bar = activity.binding.bottomNavigation.getMenu();
        assertEquals(R.id.menu_call_settings, bar.getItem(bar.size() - 1).getItemId()); // the second slot last, after the first
    }

    /** The battery action opens the battery history, then its low-battery sheet over it. */
    @Test
    public void watchActionsOpenTheirScreensAfterTheDelay() {
        String[][] cases = {
                {"com.example.watch.action.REMINDER_SETTING", String.valueOf(R.id.menu_notify_settings)},
                {"com.example.watch.action.BATTERY_ALARM_SETTING", String.valueOf(R.id.menu_battery_alarm_settings),
                        String.valueOf(R.id.navigation_bottom_sheet_battery_setting)},
        };
        for (String[] c : cases) {
            Intent intent = new Intent(c[0]);
            assertEquals(c[0], MainActivity.class.getName(), handler(new Intent(intent)).getClassName());
            MainActivity activity = start(intent);
            assertEquals(R.id.menu_main, activity.navController.getCurrentDestination().getId());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertEquals(c[0], Integer.parseInt(c[1]), activity.navController.getCurrentDestination().getId());
            if (c.length > 2) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                assertEquals(c[0], Integer.parseInt(c[2]), activity.navController.getCurrentDestination().getId());
            }
        }
    }

    /**
     * A watch action that arrives on a screen without the bottom bar (the device settings) passes through the main
     * screen to its own: that screen shows no bar, as when the action arrives on the main screen.
     */
    @Test
    public void aWatchActionOnAScreenWithoutTheBarOpensItsScreenWithoutTheBar() throws Exception {
        AppScreens screens = new AppScreens();
        MainActivity activity = (MainActivity) screens.activity;
        View bar = activity.binding.bottomNavigation;
        screens.go(R.id.statsFragment);
        hu.selronia.quatedex.ScreenSteps.waitFor(100, () -> bar.getVisibility() != View.VISIBLE
                && activity.binding.secondaryNavigation.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.binding.secondaryNavigation.getVisibility()); // the device settings' own tab bar
        screens.lifecycle.newIntent(new Intent("com.example.watch.action.REMINDER_SETTING"));
        hu.selronia.quatedex.ScreenSteps.waitFor(100, () -> screens.nav.getCurrentDestination().getId() == R.id.menu_notify_settings);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the bars' delays and animations
        assertTrue(bar.getVisibility() != View.VISIBLE);
        assertTrue(activity.binding.secondaryNavigation.getVisibility() != View.VISIBLE);
    }

    @Test
    public void shareAndViewIntentsReachTheImportAndWaitForAWatch() {
        Uri file = Uri.parse("content://files/face.bin");
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/octet-stream").putExtra(Intent.EXTRA_STREAM, file);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(file, "application/octet-stream");
        Intent multiple = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/octet-stream");
        for (Intent intent : new Intent[] {send, multiple, view}) {
            assertEquals(intent.getAction(), MainActivity.class.getName(), handler(new Intent(intent)).getClassName());
            MainActivity activity = start(intent);
            // no watch is set up: the import leaves the main screen as it is
            assertEquals(R.id.menu_main, activity.navController.getCurrentDestination().getId());
            assertTrue(activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof MainFragment);
        }
    }

    /** With a connected watch, a shared file (a font: no watch check) still needs the purchase: unpaid, nothing is stored and the main screen stays. */
    @Test
    public void anUnpaidShareInWithAConnectedWatchStoresNothing() {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A;
        app.core2.SharedHolder.getAppState().connectedLastTime = 1L;
        Uri font = Uri.parse("content://files/myfont");
        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.setCursor(font, new org.robolectric.fakes.RoboCursor() {{ setColumnNames(java.util.Collections.singletonList("_display_name")); setResults(new Object[][] {{"myfont"}}); }});
        resolver.registerInputStream(font, new java.io.ByteArrayInputStream(new byte[] {1, 2, 3}));
        MainActivity activity = start(new Intent(Intent.ACTION_SEND).setType("application/octet-stream").putExtra(Intent.EXTRA_STREAM, font));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(new java.io.File(app.ui3.FontLoader.getFontDirectory(), "myfont").exists());
        assertEquals(R.id.menu_main, activity.navController.getCurrentDestination().getId());
    }

    /**
     * A taken-in .bin face (the step that the import posts once a connected watch and the purchase let it through)
     * opens the watch-face screen on the page the import names, the local faces.
     */
    @Test
    public void anImportedFaceOpensTheWatchFaceScreenOnItsPage() throws Exception {
        AppScreens screens = new AppScreens();
        new app.ui2.DeferredActionTask(1, 0, screens.activity).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(R.id.menu_watch_face_list, screens.nav.getCurrentDestination().getId());
        assertEquals(1, ((hu.selronia.quatedex.ui.watch_face.WatchFaceMainFragment) screens.top()).binding.pager.getCurrentItem());
    }

    /** A screen the "more" sheet opened keeps the bar's More item checked: tapping it again opens the sheet again. */
    @Test
    public void theMoreItemReopensItsSheetOverAScreenItOpened() throws Exception {
        AppScreens screens = new AppScreens();
        screens.go(R.id.menu_user_activity_settings);
        screens.go(R.id.action_weather);
        MainActivity activity = (MainActivity) screens.activity;
        assertEquals(R.id.menu_user_activity_settings, activity.binding.bottomNavigation.getSelectedItemId());

        activity.binding.bottomNavigation.setSelectedItemId(R.id.menu_user_activity_settings); // a reselect
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.menu_user_activity_settings, screens.nav.getCurrentDestination().getId());
    }

    /** The More sheet's refresh item closes the sheet, then the watch link, and connects again. */
    @Test
    public void theMoreSheetsRefreshItemReconnects() throws Exception {
        hu.selronia.quatedex.ui.BottomSheetMenuMoreDialogFragment more = (hu.selronia.quatedex.ui.BottomSheetMenuMoreDialogFragment)
                new AppScreens().go(R.id.menu_user_activity_settings);
        assertTrue(more.navigationView.getMenu().performIdentifierAction(R.id.action_refresh_device, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!more.isAdded());
        java.util.List<String> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(Intent::getAction).collect(java.util.stream.Collectors.toList());
        int close = sent.indexOf("hu.selronia.quatedex.action.CONNECTION_CLOSE");
        // the receiver takes the state-on broadcast as the watch's connection (it renames the intent's action)
        assertTrue(close >= 0 && sent.lastIndexOf(android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED) > close);
        // the receiver hands the close on to the band's service
        assertEquals(1, hu.selronia.quatedex.ScreenSteps.handedToService("com.example.quatedex.action.CONNECTION_CLOSE").size());
    }

    /**
     * The More sheet leaves out the features that the bar's two slots hold and those the watch lacks: with no watch,
     * the default slots (notifications, calls) and every capability-gated item; with a known watch, its slots' items.
     */
    @Test
    public void theMoreSheetLeavesOutTheSlotsAndWhatTheWatchLacks() throws Exception {
        android.view.View list = ((hu.selronia.quatedex.ui.BottomSheetMenuMoreDialogFragment) new AppScreens()
                .go(R.id.menu_user_activity_settings)).navigationView;
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) list).getMenu();
        // its insets listener (ActionDispatcher 23) takes away the list's bottom margin
        ((android.view.ViewGroup.MarginLayoutParams) list.getLayoutParams()).bottomMargin = 24;
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(list, new androidx.core.view.WindowInsetsCompat.Builder().build());
        assertEquals(0, ((android.view.ViewGroup.MarginLayoutParams) list.getLayoutParams()).bottomMargin);
        for (int id : new int[] {R.id.action_notification_device, R.id.action_call_device, R.id.action_alarm, R.id.action_weather,
                R.id.action_watch_face_ip, R.id.action_more_workout, R.id.action_blood_o2_device, R.id.action_blood_pressure_device}) {
            assertNull(String.valueOf(id), menu.findItem(id));
        }
        assertNotNull(menu.findItem(R.id.action_cancel_reminder));

        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A;
        app.core2.AppComponent.getPreferences().setString("pref_menu_item_2", "ALARM");
        app.core2.AppComponent.getPreferences().setString("pref_menu_item_3", "WEATHER");
        menu = ((hu.selronia.quatedex.ui.BottomSheetMenuMoreDialogFragment) new AppScreens()
                .go(R.id.menu_user_activity_settings)).navigationView.getMenu();
        assertNull(menu.findItem(R.id.action_alarm));
        assertNull(menu.findItem(R.id.action_weather));
        for (int id : new int[] {R.id.action_notification_device, R.id.action_call_device, R.id.action_watch_face_ip,
                R.id.action_more_workout, R.id.action_blood_o2_device, R.id.action_blood_pressure_device}) {
            assertNotNull(String.valueOf(id), menu.findItem(id));
        }
    }

    /**
     * The More sheet lists the pulse, sleep, do-not-disturb and step screens while no bar slot holds them (its
     * PULSE, SLEEP, DND and ACTIVITY branches take them out), and their items open those screens.
     */
    @Test
    public void theMoreSheetListsTheHealthScreensThatNoSlotHolds() throws Exception {
        AppScreens screens = new AppScreens();
        assertTrue(screens.fromTheMoreSheet(R.id.action_do_not_disturb) instanceof hu.selronia.quatedex.ui.dnd.DndFragment);
        app.core2.AppComponent.getPreferences().setString("pref_menu_item_2", "PULSE");
        app.core2.AppComponent.getPreferences().setString("pref_menu_item_3", "SLEEP");
        android.view.Menu menu = ((hu.selronia.quatedex.ui.BottomSheetMenuMoreDialogFragment) new AppScreens()
                .go(R.id.menu_user_activity_settings)).navigationView.getMenu();
        assertNull(menu.findItem(R.id.action_heart_rate));
        assertNull(menu.findItem(R.id.action_sleep));
        assertNotNull(menu.findItem(R.id.action_activity));
    }

    /** The first slot (its default, the notification groups) opens its screen with the slot checked and the bar kept; back returns to the main screen. */
    @Test
    public void aBarSlotOpensItsScreenAndBackReturnsToTheMainScreen() throws Exception {
        AppScreens screens = new AppScreens();
        MainActivity activity = (MainActivity) screens.activity;
        activity.binding.bottomNavigation.setSelectedItemId(R.id.menu_apps_settings);
        hu.selronia.quatedex.ScreenSteps.settle();
        assertTrue(screens.top() instanceof hu.selronia.quatedex.ui.notifications.NotificationFragment);
        assertEquals(R.id.menu_apps_settings, activity.binding.bottomNavigation.getSelectedItemId());
        assertEquals(View.VISIBLE, activity.binding.bottomNavigation.getVisibility());
        assertTrue(activity.binding.bottomNavigation.getMenu().findItem(R.id.menu_main).isEnabled()); // not on its way out

        activity.getOnBackPressedDispatcher().onBackPressed();
        hu.selronia.quatedex.ScreenSteps.settle();
        assertEquals(R.id.menu_main, screens.nav.getCurrentDestination().getId());
        assertEquals(R.id.menu_main, activity.binding.bottomNavigation.getSelectedItemId());
    }

    /** Each return to the main screen runs its resume work once (here the notification-access check), however often it was left. */
    @Test
    public void eachReturnToTheMainScreenChecksNotificationAccessOnce() throws Exception {
        AppScreens screens = new AppScreens();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearBroadcastIntents();
        for (int i = 0; i < 3; i++) {
            screens.go(R.id.stepsFragment);
            screens.activity.getOnBackPressedDispatcher().onBackPressed();
            hu.selronia.quatedex.ScreenSteps.settle();
            assertEquals(R.id.menu_main, screens.nav.getCurrentDestination().getId());
        }
        assertEquals(3, shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> "hu.selronia.quatedex.action.CHECK_NOTIFICATION_LISTENER_SERVICE".equals(sent.getAction())).count());
    }

    /**
     * The bar stays on a slot's screen that MainActivity counts as top-level (the alarm list, menu_alarm_list, inside
     * its slot's graph) and goes on one it doesn't (blood oxygen).
     */
    @Test
    public void aSlotScreenKeepsTheBarOnlyWhenItIsTopLevel() throws Exception {
        app.core2.AppComponent.getPreferences().setString("pref_menu_item_2", "ALARM");
        assertNull(((MainActivity) new AppScreens().activity).binding.bottomNavigation.getMenu().findItem(R.id.menu_alarm_settings)); // no watch, no alarms: no slot
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // a watch that takes alarms and measures oxygen
        app.core2.AppComponent.getPreferences().setString("pref_menu_item_3", "BLOOD_OXYGEN");
        AppScreens screens = new AppScreens();
        MainActivity activity = (MainActivity) screens.activity;
        View bar = activity.binding.bottomNavigation;

        activity.binding.bottomNavigation.setSelectedItemId(R.id.menu_alarm_settings);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screens.top() instanceof hu.selronia.quatedex.ui.alarm.AlarmFragment;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(R.id.menu_alarm_list, screens.nav.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(R.id.menu_alarm_settings, activity.binding.bottomNavigation.getSelectedItemId());

        activity.binding.bottomNavigation.setSelectedItemId(R.id.menu_blood_oxygen_settings);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return bar.getVisibility() != View.VISIBLE;
        });
        assertEquals(R.id.menu_blood_oxygen_settings, screens.nav.getCurrentDestination().getId());
        assertTrue(bar.getVisibility() != View.VISIBLE);
    }

    /** The start-up check (which onStart queues until the ads SDK is set up) finds no stored steps: a first start opens the welcome dialog over the main screen. */
    @Test
    public void aStartWithNoStoredStepsOpensTheWelcomeDialog() throws Exception {
        AppScreens screens = new AppScreens();
        new app.ui2.MainActivityRunnable((MainActivity) screens.activity, 6).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the bars' delays and animations
        assertEquals(R.id.navigation_dialog_welcome, screens.nav.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, ((MainActivity) screens.activity).binding.bottomNavigation.getVisibility()); // a dialog leaves the bar as it is
    }

    /** The first start's welcome dialog over the main screen outlives the activity's rebuild (a rotation, say). */
    @Test
    public void theWelcomeDialogSurvivesARecreate() {
        MainActivity activity = recreatedOn(R.id.action_global_navigation_dialog_welcome);
        assertEquals(R.id.navigation_dialog_welcome, activity.navController.getCurrentDestination().getId());
        assertNotNull(activity.navHostFragment.getChildFragmentManager().getFragments().get(0).getView());
    }

    /**
     * Rebuilt (a rotation, say) on a screen below the top level, the activity shows neither the device settings' bar
     * nor the group editor's tabs: they show only for their own screens.
     */
    @Test
    public void aRecreatedScreenShowsNoOtherScreensBar() {
        MainActivity activity = recreatedOn(R.id.navigation_fragment_text);
        assertEquals(R.id.navigation_fragment_text, activity.navController.getCurrentDestination().getId());
        assertTrue(activity.binding.secondaryNavigation.getVisibility() != View.VISIBLE);
        assertTrue(activity.binding.tertiaryNavigation.getVisibility() != View.VISIBLE);
    }

    /**
     * The screens and their snackbars end above the bottom bar (activity_main places the bars at the bottom): the main
     * screen's toolbar and discover button are whole and clear of the bar, and the start's snackbar shows above it.
     */
    @Test
    public void theScreenAndItsSnackbarsEndAboveTheBottomBar() throws Exception {
        AppScreens app = new AppScreens();
        android.graphics.Rect bar = AppScreens.onScreen(((MainActivity) app.activity).binding.bottomNavigation);
        MainFragment screen = (MainFragment) app.top();
        for (View control : new View[] {screen.requireView().findViewById(R.id.toolbar), screen.binding.getDiscoverFab()}) {
            assertTrue(AppScreens.reachable(control));
            assertTrue(AppScreens.onScreen(control).bottom <= bar.top);
        }
        View[] snackbar = new View[1];
        hu.selronia.quatedex.ScreenSteps.waitFor(500, () ->
                (snackbar[0] = app.activity.findViewById(com.google.android.material.R.id.snackbar_text)) != null);
        assertTrue(AppScreens.reachable(snackbar[0]));
        assertTrue(AppScreens.onScreen(snackbar[0]).bottom <= bar.top);
    }

    /** The launcher's MainActivity moved on to a destination, then rebuilt (a rotation, say), its bars' animations run. */
    private static MainActivity recreatedOn(int destination) {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().navController.navigate(destination);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller.get();
    }
}
