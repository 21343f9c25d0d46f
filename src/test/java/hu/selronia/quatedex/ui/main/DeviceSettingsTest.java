package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static hu.selronia.quatedex.ScreenSteps.sentToService;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.core2.AppComponent;
import app.core2.AppStateStore;
import app.core2.DeviceModel;
import app.core2.ItemState;
import app.core2.SharedHolder;
import app.dialog2.IconListDialog;
import app.dialog2.NumberPickerSheet;
import app.ui2.AuthSettingsFragment;
import app.ui2.DeviceOptionsFragment;
import app.ui2.MoveItemViewHolder;
import app.ui2.SettingsListFragment;
import app.ui2.SliderSettingsFragment;
import app.ui2.UserInfoFragment;
import app.ui.binding.SettingsFormBinding2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.slider.Slider;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ScreenSteps;
import hu.selronia.quatedex.ui.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The device settings, opened from the main screen with no watch paired: their tabs sit on the secondary bar. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    static Fragment page(DeviceSettingsFragment settings, int tab) {
        ((MainActivity) settings.requireActivity()).getLeftNavigationView().setSelectedItemId(tab);
        ShadowLooper.idleMainLooper();
        return settings.getChildFragmentManager().findFragmentByTag("f" + settings.binding.pager.getCurrentItem());
    }

    private static DeviceOptionsFragment options() throws Exception {
        return (DeviceOptionsFragment) page((DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment), R.id.action_0096);
    }

    /**
     * Job: the main screen's info button (TaskDispatcher 2) asks for the Bluetooth permissions (refused, the phone's
     * page of the app's settings opens); once they are granted it opens the device settings.
     */
    @Test
    public void theMainScreensInfoButtonOpensTheDeviceSettingsOnceBluetoothIsAllowed() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // the button shows with a known watch
        AppScreens screens = new AppScreens();
        MainFragment main = (MainFragment) screens.top();
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        main.binding.getInfoButton().performClick();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(Arrays.asList(Shadows.shadowOf(screens.activity).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.BLUETOOTH_SCAN"));
        assertEquals(R.id.menu_main, screens.nav.getCurrentDestination().getId());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(screens.activity).getLastRequestedPermission();
        screens.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, -1}); // one of the two refused
        android.content.Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals(screens.activity.getPackageName(), page.getData().getSchemeSpecificPart());

        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        main.binding.getInfoButton().performClick();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(R.id.menu_simple_card_settings, screens.nav.getCurrentDestination().getId());
        assertTrue(screens.top() instanceof DeviceSettingsFragment);
    }

    /** Job: the profile tab's height entry opens the number sheet; its value is stored, shown and sent to the device service. */
    @Test
    public void profileHeightIsStoredAndSentToTheDeviceService() throws Exception {
        AppScreens screens = new AppScreens();
        DeviceSettingsFragment settings = (DeviceSettingsFragment) screens.go(R.id.statsFragment);
        BottomNavigationView tabs = ((MainActivity) screens.activity).getLeftNavigationView();
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertNull(tabs.getMenu().findItem(R.id.auth_pager_tab_cooperation)); // no watch that takes shortcuts
        assertEquals(com.google.android.material.navigation.NavigationBarView.LABEL_VISIBILITY_LABELED, tabs.getLabelVisibilityMode()); // alike icons: each tab shows its word

        UserInfoFragment profile = (UserInfoFragment) page(settings, R.id.action_008d);
        profile.binding.layoutHeight.performClick();
        ShadowLooper.idleMainLooper();
        NumberPickerSheet sheet = (NumberPickerSheet) profile.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NumberPickerSheet).findFirst().get();
        sheet.picker.setValue(181);
        sheet.confirmButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(181, AppComponent.getPreferences().getInt("pref_user_height", 0));
        assertNotNull(sentToService("com.example.quatedex.action.SET_USER_INFO"));
        assertEquals("181 cm", profile.binding.heightText.getText().toString()); // the field shows the picked height
        assertEquals("Male Left wrist", profile.binding.genderText.getText() + " " + profile.binding.wristText.getText()); // the defaults, named
    }

    /** Job: the profile tab's gender and wearing-place sheets store the picked value, show it and send it to the device service. */
    @Test
    public void profileGenderAndWearingPlaceAreStoredAndSent() throws Exception {
        UserInfoFragment profile = (UserInfoFragment) page((DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment), R.id.action_008d);
        for (View row : new View[] {profile.binding.layoutGender, profile.binding.layoutWearingPlace}) {
            int sent = ScreenSteps.handedToService("com.example.quatedex.action.SET_USER_INFO").size();
            row.performClick();
            ShadowLooper.idleMainLooper();
            IconListDialog sheet = (IconListDialog) profile.getParentFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof IconListDialog).findFirst().get();
            sheet.adapter.selectedIndex = 1;
            sheet.confirmButton.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(sent + 1, ScreenSteps.handedToService("com.example.quatedex.action.SET_USER_INFO").size()); // each pick is sent
        }
        assertEquals("FEMALE RIGHT_WRIST", AppComponent.getPreferences().getString("pref_user_gender", null) + " "
                + AppComponent.getPreferences().getString("pref_user_wearing_place", null));
        assertEquals("Female Right wrist", profile.binding.genderText.getText() + " " + profile.binding.wristText.getText());
    }

    /** A height typed on the picker's keyboard, then OK (its field still focused), is the one stored and shown. */
    @Test
    public void profileHeightTypedOnThePickersKeyboardIsStored() throws Exception {
        UserInfoFragment profile = (UserInfoFragment) page((DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment), R.id.action_008d);
        profile.binding.layoutHeight.performClick();
        ShadowLooper.idleMainLooper();
        NumberPickerSheet sheet = (NumberPickerSheet) profile.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NumberPickerSheet).findFirst().get();
        android.widget.EditText field = (android.widget.EditText) sheet.picker.getChildAt(0);
        field.requestFocus();
        field.selectAll();
        field.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("175", 1);
        sheet.confirmButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(175, AppComponent.getPreferences().getInt("pref_user_height", 0));
        assertEquals("175 cm", profile.binding.heightText.getText().toString());
    }

    /** The height and weight sheets' top value, picked, is kept and sent: the sheet opens on it again (the profile keeps 31..241 cm, 21..241 kg). */
    @Test
    public void profileHeightAndWeightPickedAtTheSheetsTopAreKept() throws Exception {
        UserInfoFragment profile = (UserInfoFragment) page((DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment), R.id.action_008d);
        for (View row : new View[] {profile.binding.layoutHeight, profile.binding.layoutWeight}) {
            row.performClick();
            ShadowLooper.idleMainLooper();
            NumberPickerSheet sheet = (NumberPickerSheet) profile.getParentFragmentManager().findFragmentByTag("EditorBottomSheet");
            sheet.getView().findViewById(R.id.button_end).performClick();
            int top = sheet.picker.getValue();
            int sent = ScreenSteps.handedToService("com.example.quatedex.action.SET_USER_INFO").size();
            sheet.confirmButton.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(ScreenSteps.handedToService("com.example.quatedex.action.SET_USER_INFO").size() > sent); // and sent

            row.performClick();
            ShadowLooper.idleMainLooper();
            NumberPickerSheet again = (NumberPickerSheet) profile.getParentFragmentManager().findFragmentByTag("EditorBottomSheet");
            assertEquals(top, again.picker.getValue());
            again.cancelButton.performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    /** A stored height the profile doesn't take (242, above the sheet's top) shows as 170 cm, and the sheet opens on 170 too. */
    @Test
    public void profileHeightOutOfRangeOpensTheSheetOnTheDefault() throws Exception {
        AppComponent.getPreferences().putInt("pref_user_height", 242);
        AppScreens screens = new AppScreens();
        UserInfoFragment profile = (UserInfoFragment) page((DeviceSettingsFragment) screens.go(R.id.statsFragment), R.id.action_008d);
        ScreenSteps.waitFor(() -> "170 cm".equals(profile.binding.heightText.getText().toString()));
        profile.binding.layoutHeight.performClick();
        ShadowLooper.idleMainLooper();
        NumberPickerSheet sheet = (NumberPickerSheet) profile.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NumberPickerSheet).findFirst().get();
        assertEquals(170, sheet.picker.getValue());
    }

    /** Job: the options tab's distance unit sheet stores the chosen unit, which its field shows, and sends it to the device service. */
    @Test
    public void optionsDistanceUnitIsStoredAndSent() throws Exception {
        DeviceOptionsFragment options = options();
        assertEquals("Metric", options.binding.distanceUnitItem.getText().toString());
        options.binding.distanceUnitItem.performClick();
        ShadowLooper.idleMainLooper();
        IconListDialog sheet = (IconListDialog) options.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IconListDialog).findFirst().get();
        assertEquals("METRIC", sheet.getResultValue()); // the stored default is selected
        sheet.adapter.selectedIndex = 1;
        sheet.confirmButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("IMPERIAL", AppComponent.getPreferences().getDeviceDistanceUnit());
        assertEquals("Imperial", options.binding.distanceUnitItem.getText().toString());
        assertNotNull(sentToService("com.example.quatedex.action.SET_DISTANCE_UNIT"));
    }

    /** Job: the options tab's 24-hour button sends SET_TIME24H to the device service under the action it switches on. */
    @Test
    public void optionsTime24hButtonIsSent() throws Exception {
        DeviceOptionsFragment options = options();
        options.binding.optionButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(sentToService("com.example.quatedex.action.SET_TIME24H"));
    }

    /**
     * The controls of the watch's link can be read and touched: the options tab's 24-hour and sedentary send buttons
     * carry a word, and the auth tab's connect and listen cards hold their own texts.
     */
    @Test
    public void theSendButtonsAndTheAuthCardsCanBeReadAndTouched() throws Exception {
        DeviceOptionsFragment options = options();
        for (View button : new View[] {options.binding.optionButton, options.binding.sedentaryOptionButton}) {
            assertTrue(AppScreens.reachable(button));
            assertFalse(((android.widget.TextView) button).getText().toString().isEmpty());
        }
        AuthSettingsFragment auth = (AuthSettingsFragment) page((DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment), R.id.auth_pager_tab_device);
        assertTrue(AppScreens.reachable(auth.binding.buttonConnect));
        assertTrue(AppScreens.onScreen(auth.binding.buttonConnect).contains(AppScreens.onScreen(auth.binding.checkConnect)));
        assertTrue(AppScreens.reachable(auth.binding.buttonListen));
        assertTrue(AppScreens.onScreen(auth.binding.buttonListen).contains(AppScreens.onScreen(auth.binding.checkListen)));
    }

    /** The options tab's value rows hold their fields under their hints, so that each field can be reached and touched. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void theOptionsRowsFieldsCanBeReachedInTheirRows() throws Exception {
        SettingsFormBinding2 form = options().binding;
        View[][] rows = {{form.brightnessLayout, form.brightnessInput}, {form.thirdTimeInput, form.sedentaryStartItem},
                {form.startLayout, form.startInput}, {form.fourthTimeInput, form.sedentaryEndItem}, {form.nameInput, form.distanceUnitItem}};
        for (View[] row : rows) {
            org.junit.Assert.assertSame(row[1], ((com.google.android.material.textfield.TextInputLayout) row[0]).getEditText());
            assertTrue(AppScreens.reachable(row[0]));
            assertTrue(AppScreens.reachable(row[1]));
        }
    }

    /** Job: the auth tab shows its options' texts, asks the device service for the watch's key, and its diagnostics button opens the settings' diagnostics over the settings. */
    @Test
    public void authTabRequestsKeyAndOpensDiagnostics() throws Exception {
        AppScreens screens = new AppScreens();
        DeviceSettingsFragment settings = (DeviceSettingsFragment) screens.go(R.id.statsFragment);
        AuthSettingsFragment auth = (AuthSettingsFragment) page(settings, R.id.auth_pager_tab_device);
        // the options' descriptions end with the description that the page binds
        assertTrue(auth.binding.descriptionOne.getText().toString().endsWith(" " + auth.getString(R.string.app_description)));
        assertFalse(auth.binding.inputField.isShown()); // with no watch the key's row is hidden, its field with it

        auth.binding.buttonDevModeInfo.performClick();
        assertNotNull(sentToService("com.example.quatedex.action.AUTH_REQUEST"));

        auth.binding.buttonScanInfo.performClick();
        ShadowLooper.idleMainLooper();
        SettingsFragment diagnostic = (SettingsFragment) screens.top();
        assertEquals("pref_screen_diagnostic", diagnostic.getPreferenceScreen().getKey());
        // the settings screens show neither the device settings' tabs nor the bottom bar
        MainActivity activity = (MainActivity) screens.activity;
        BottomNavigationView tabs = activity.getLeftNavigationView();
        ScreenSteps.waitFor(100, () -> tabs.getVisibility() == View.GONE);
        assertEquals(View.GONE, tabs.getVisibility());
        assertTrue(activity.binding.bottomNavigation.getVisibility() != View.VISIBLE);
        screens.nav.popBackStack();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_settings, screens.nav.getCurrentDestination().getId());
        screens.nav.popBackStack(); // back on the device settings, their tabs come back
        ScreenSteps.waitFor(100, () -> tabs.getVisibility() == View.VISIBLE);
        assertEquals(R.id.menu_simple_card_settings, screens.nav.getCurrentDestination().getId());
        assertTrue(tabs.getMenu().findItem(R.id.auth_pager_tab_device).isEnabled());
        assertTrue(activity.binding.bottomNavigation.getVisibility() != View.VISIBLE);
    }

    /** Job: moving the sliders tab's sync-interval slider stores the interval that the sync worker reads. */
    @Test
    public void slidersTabStoresSyncInterval() throws Exception {
        DeviceSettingsFragment settings = (DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment);
        SliderSettingsFragment sliders = (SliderSettingsFragment) page(settings, R.id.action_0099);
        Slider slider = sliders.getBinding().volumeSlider;
        assertEquals("30 minutes", sliders.getBinding().messageInput.getText().toString()); // the default interval, in milliseconds
        assertEquals("Value, 30 minutes", ScreenSteps.sliderLabel(slider, 0));
        ScreenSteps.slide(slider, 900);
        ShadowLooper.idleMainLooper();

        long stored = AppComponent.getPreferences().getLong("pref_fetch_sync_interval", -1L);
        assertEquals((long) slider.getValue(), stored);
        assertTrue(stored > 30 * 60_000L);
    }

    /** Job: a data type switched off on the sliders tab is stored as left out of the types that the sync worker fetches; on again, it is back. */
    @Test
    public void slidersTabSwitchLeavesATypeOutOfTheSync() throws Exception {
        DeviceSettingsFragment settings = (DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment);
        SliderSettingsFragment sliders = (SliderSettingsFragment) page(settings, R.id.action_0099);
        View pulse = sliders.getBinding().lightSwitch;
        assertTrue(sliders.getBinding().lightSwitch.isChecked()); // every type is synced by default
        pulse.performClick();
        ShadowLooper.idleMainLooper();
        java.util.EnumSet<app.core2.DataType> synced = AppComponent.getPreferences().getFetchSyncAutoItems();
        assertFalse(synced.contains(app.core2.DataType.PULSE));
        assertTrue(synced.contains(app.core2.DataType.SLEEP));
        pulse.performClick(); // the preference store outlives a test
        ShadowLooper.idleMainLooper();
        assertTrue(AppComponent.getPreferences().getFetchSyncAutoItems().contains(app.core2.DataType.PULSE));
    }

    /** Job: a stored sync list naming a type the app no longer has (an update renamed it) reads without that name. */
    @Test
    public void aSyncListWithAnUnknownTypeSkipsIt() {
        AppComponent.getPreferences().setString("pref_fetch_sync_auto_items", "PULSE,STEPS");
        assertEquals(java.util.EnumSet.of(app.core2.DataType.PULSE), AppComponent.getPreferences().getFetchSyncAutoItems());
    }

    /** A paired watch the app doesn't know by its name takes no shortcuts: its tabs are the pager's pages, with no shortcuts tab. */
    @Test
    public void aPairedWatchThatTakesNoShortcutsGetsNoShortcutsTab() throws Exception {
        SharedHolder.getAppState().saveDevice("Watch", "C8:0F:10:00:00:01"); // as the receiver stores a paired watch
        DeviceSettingsFragment settings = (DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment);
        android.view.Menu tabs = ((MainActivity) settings.requireActivity()).getLeftNavigationView().getMenu();
        assertNull(tabs.findItem(R.id.auth_pager_tab_cooperation));
        assertEquals(settings.binding.pager.getAdapter().getItemCount(), tabs.size());
    }

    /** Job: a watch that takes shortcuts gets the shortcuts tab, its selected list shown; a shortcut moved off that list is stored and sent. */
    @Test
    public void shortcutMovedOffIsStoredAndSent() throws Exception {
        AppStateStore state = SharedHolder.getAppState();
        state.device = DeviceModel.WATCH_A; // a watch recognised by its name (the models' names are hidden)
        DeviceSettingsFragment settings = (DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment);
        SettingsListFragment shortcuts = (SettingsListFragment) page(settings, R.id.auth_pager_tab_cooperation);
        assertEquals(View.VISIBLE, shortcuts.binding.secondaryList.getVisibility()); // the selected shortcuts' list shows while it has rows
        AppScreens.drawRows(shortcuts.binding.secondaryList);
        ((MoveItemViewHolder) shortcuts.binding.secondaryList.findViewHolderForAdapterPosition(0)).binding.actionButton.performClick();
        ShadowLooper.idleMainLooper();

        String kept = Arrays.stream(ItemState.values()).skip(1).map(Enum::name).collect(Collectors.joining(","));
        assertEquals(kept, AppComponent.getPreferences().getString("pref_device_shortcut", null));
        assertEquals(ItemState.values()[0], ((List<?>) shortcuts.viewModel.availableShortcuts.getValue()).get(0));
        assertNotNull(sentToService("com.example.quatedex.action.SET_SHORTCUT"));
    }

    /** A selected shortcut dragged below the next one is stored in its new place when the drag ends, and sent. */
    @Test
    public void shortcutDraggedDownIsStoredInItsNewPlace() throws Exception {
        AppComponent.getPreferences().remove("pref_device_shortcut"); // all selected, in their order (the store outlives a test)
        AppStateStore state = SharedHolder.getAppState();
        state.device = DeviceModel.WATCH_A;
        DeviceSettingsFragment settings = (DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment);
        SettingsListFragment shortcuts = (SettingsListFragment) page(settings, R.id.auth_pager_tab_cooperation);
        androidx.recyclerview.widget.RecyclerView list = shortcuts.binding.secondaryList;
        AppScreens.drawRows(list);
        // what the list's ItemTouchHelper does as the first row is dragged onto the second and let go
        app.ui2.SwapDragCallback drag = new app.ui2.SwapDragCallback(3, 0);
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        drag.clearView(list, list.findViewHolderForAdapterPosition(0));
        ShadowLooper.idleMainLooper();

        List<ItemState> order = new java.util.ArrayList<>(Arrays.asList(ItemState.values()));
        java.util.Collections.swap(order, 0, 1);
        assertEquals(order.stream().map(Enum::name).collect(Collectors.joining(",")),
                AppComponent.getPreferences().getString("pref_device_shortcut", null));
        assertNotNull(sentToService("com.example.quatedex.action.SET_SHORTCUT"));
    }

    /** The options tab's lift-wrist and sedentary modes: a tapped mode button is stored and sent; the loaded one is checked. */
    @Test
    public void optionsModeButtonsStoreAndSendTheirMode() throws Exception {
        AppComponent.getPreferences().putString("pref_device_sedentary", "OFF");
        DeviceOptionsFragment options = options();
        assertEquals(R.id.alarmModeScheduled, options.binding.colorToggleGroup.getCheckedButtonId()); // ALL_DAY, the default
        assertEquals(R.id.reminderModeOff, options.binding.modeToggleGroup.getCheckedButtonId());

        options.binding.colorToggleGroup.findViewById(R.id.alarmModeTimed).performClick();
        options.binding.modeToggleGroup.findViewById(R.id.reminderModeScheduled).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("TIMED", AppComponent.getPreferences().getString("pref_device_lift_wrist", null));
        assertNotNull(sentToService("com.example.quatedex.action.SET_LIFT_WRIST"));
        assertEquals("ALL_DAY", AppComponent.getPreferences().getString("pref_device_sedentary", null));
        assertNotNull(sentToService("com.example.quatedex.action.SET_SEDENTARY"));
    }

    /**
     * The options tab's sedentary switch (on unless stored off) is stored beside the sedentary mode, which keeps its value;
     * its automatic-sync switch (on unless stored off), switched off, stops the periodic fetch (WorkerMiB asks isFetchDisabled).
     */
    @Test
    public void optionsSedentaryAndAutoSyncSwitchesAreStored() throws Exception {
        AppComponent.getPreferences().putString("pref_device_sedentary", "ALL_DAY");
        DeviceSettingsFragment settings = (DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment);
        DeviceOptionsFragment options = (DeviceOptionsFragment) page(settings, R.id.action_0096);
        assertTrue(options.binding.gradientSwitch.isChecked());

        options.binding.gradientSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AppComponent.getPreferences().getBoolean(app.core2.PreferenceStore.KEY_SEDENTARY_ENABLED, true));
        assertEquals("ALL_DAY", AppComponent.getPreferences().getString("pref_device_sedentary", null));
        options.binding.solidSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppComponent.getPreferences().isFetchDisabled());
    }

    /**
     * The auth mode switch's last step (its start stays behind the install guard) stores the standalone mode, which
     * the store reads back beside the stored cooperation flag.
     */
    @Test
    public void authModeSwitchStoresTheStandaloneMode() throws Exception {
        DeviceSettingsFragment settings = (DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment);
        settings.setCooperation(false);
        settings.onResult(app.core2.DataType.SLEEP);
        ShadowLooper.idleMainLooper();
        assertFalse(AppComponent.getPreferences().isCooperationAuth());
        assertFalse(AppComponent.getPreferences().getBoolean(app.core2.PreferenceStore.KEY_COOPERATION_ENABLED, true));
    }

    /** The auth tab's listen card, without notification access, stays off and shows where to allow it. */
    @Test
    public void authTabListenCardAsksForNotificationAccess() throws Exception {
        AppComponent.getPreferences().remove("pref_auth"); // the default mode, cooperation (the preference store outlives a test)
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", ""); // no access (a listener list that was read stays cached until it changes)
        AppScreens screens = new AppScreens();
        AuthSettingsFragment auth = (AuthSettingsFragment) page((DeviceSettingsFragment) screens.go(R.id.statsFragment), R.id.auth_pager_tab_device);
        ScreenSteps.snackbarsGone(auth.requireView()); // the main screen's own, or the hint would wait its turn behind it
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        auth.binding.buttonListen.performClick();
        assertFalse(auth.binding.checkListen.isChecked());
        android.widget.TextView[] shown = new android.widget.TextView[1];
        hu.selronia.quatedex.ScreenSteps.waitFor(500, () -> {
            shown[0] = auth.requireActivity().findViewById(R.id.snack_container) // the card's own activity's
                    .findViewById(com.google.android.material.R.id.snackbar_text);
            return shown[0] != null;
        });
        assertEquals(screens.activity.getString(R.string.settings), shown[0].getText().toString());
    }

    /** Job: the auth tab's forget button clears the stored watch, has the watch link remove its connection and ends the watch's companion association (another's stays). */
    @Test
    public void authTabForgetsTheWatch() throws Exception {
        SharedHolder.getAppState().saveDevice("Band", "C8:0F:10:00:00:01");
        AppScreens screens = new AppScreens();
        android.companion.CompanionDeviceManager companions = screens.activity.getSystemService(android.companion.CompanionDeviceManager.class);
        Shadows.shadowOf(companions).addAssociation("C8:0F:10:00:00:01");
        Shadows.shadowOf(companions).addAssociation("AA:BB:CC:DD:EE:01");
        DeviceSettingsFragment settings = (DeviceSettingsFragment) screens.go(R.id.statsFragment);
        AuthSettingsFragment auth = (AuthSettingsFragment) page(settings, R.id.auth_pager_tab_device);
        auth.binding.buttonPinInfo.performClick();
        ShadowLooper.idleMainLooper();

        assertNull(SharedHolder.getAppState().macAddress);
        assertNull(AppComponent.getPreferences().getString("pref_mac_address", null));
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> "hu.selronia.quatedex.action.CONNECTION_REMOVE".equals(sent.getAction())));
        assertEquals(Arrays.asList("AA:BB:CC:DD:EE:01"), companions.getAssociations());
    }

    /** The options tab's lift-wrist and sedentary hours: a time picked is stored and its mode sent to the device service. */
    @Test
    public void optionsTimePickersStoreTheirTimesAndSendThem() throws Exception {
        DeviceOptionsFragment options = options();
        ScreenSteps.pickTime(options, options.binding.liftWristStartItem, 6, 15);
        ScreenSteps.pickTime(options, options.binding.liftWristEndItem, 22, 0);
        ScreenSteps.pickTime(options, options.binding.sedentaryEndItem, 21, 15);

        assertEquals((6 * 60 + 15) * 60_000L, AppComponent.getPreferences().getLong("pref_device_lift_wrist_time_start", -1L));
        assertEquals(22 * 60 * 60_000L, AppComponent.getPreferences().getLong("pref_device_lift_wrist_time_end", -1L));
        assertEquals(2, ScreenSteps.handedToService("com.example.quatedex.action.SET_LIFT_WRIST").size()); // each time picked is sent
        assertEquals((21 * 60 + 15) * 60_000L, AppComponent.getPreferences().getLong("pref_device_sedentary_time_end", -1L));
        assertNotNull(sentToService("com.example.quatedex.action.SET_SEDENTARY"));
    }

    /** The options tab's sedentary-minutes slider: a value moved to is stored and sent, and the tab opened again shows it. */
    @Test
    public void optionsSedentaryMinutesAreStoredSentAndShownAgain() throws Exception {
        Slider slider = options().binding.valueSlider;
        assertEquals(60f, slider.getValue(), 0f); // the default
        ScreenSteps.slide(slider, 200);
        ShadowLooper.idleMainLooper();

        int stored = AppComponent.getPreferences().getInt("pref_device_sedentary_time", -1);
        assertEquals((int) slider.getValue(), stored);
        assertTrue(stored < 60);
        assertNotNull(sentToService("com.example.quatedex.action.SET_SEDENTARY"));
        assertEquals(stored, options().binding.valueSlider.getValue(), 0f);
        assertEquals("Value, " + RuntimeEnvironment.getApplication().getResources().getQuantityString(R.plurals.plural_minutes, stored, stored),
                ScreenSteps.sliderLabel(slider, 0));
    }

    /** The options tab's screen-on slider steps through the watch's durations: a value moved to is stored, sent, shown again and labelled in seconds. */
    @Test
    public void optionsScreenOnDurationIsStoredSentAndLabelled() throws Exception {
        Slider slider = options().binding.stepSlider;
        ScreenSteps.slide(slider, 999);
        ShadowLooper.idleMainLooper();

        assertEquals(15, AppComponent.getPreferences().getInt("pref_device_screen_on_duration", -1));
        assertNotNull(sentToService("com.example.quatedex.action.SET_USER_INFO"));
        assertEquals(15f, options().binding.stepSlider.getValue(), 0f); // the tab opened again shows it
        assertEquals("Value, " + RuntimeEnvironment.getApplication().getResources().getQuantityString(R.plurals.plural_seconds, 15, 15),
                ScreenSteps.sliderLabel(slider, 0));
    }

    /**
     * The auth tab's key, in standalone mode (the mode the auth mode switch stores; its start stays behind the install guard),
     * where its field is open, is kept per watch address: a key typed for this watch is added, turning the auth button on,
     * then replaced, beside another watch's key. A key emptied for one watch stays that watch's (an empty key): the other watch, linked afterwards, opens its tab
     * with its own key, listed after it, and the stored keys stay as they were.
     */
    @Test
    public void authTabStoresTheTypedKeyUnderTheWatchsAddress() throws Exception {
        SharedHolder.getAppState().saveDevice("Band", "C8:0F:10:00:00:01");
        AppComponent.getPreferences().setString("pref_auth_key", "C8:0F:10:00:00:02;1111");
        AppComponent.getPreferences().setString("pref_auth", "STANDALONE");
        try {
            AuthSettingsFragment auth = (AuthSettingsFragment) page((DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment), R.id.auth_pager_tab_device);
            ShadowLooper.idleMainLooper();
            assertEquals("", auth.binding.inputField.getText().toString()); // no key for this watch yet

            auth.binding.inputField.setText("abcd");
            ShadowLooper.idleMainLooper();
            assertEquals("C8:0F:10:00:00:02;1111,C8:0F:10:00:00:01;abcd", AppComponent.getPreferences().getString("pref_auth_key", null));
            assertTrue(auth.binding.buttonAuth.isEnabled());
            auth.binding.inputField.setText("wxyz");
            ShadowLooper.idleMainLooper();
            assertEquals("C8:0F:10:00:00:02;1111,C8:0F:10:00:00:01;wxyz", AppComponent.getPreferences().getString("pref_auth_key", null));

            SharedHolder.getAppState().saveDevice("Band", "C8:0F:10:00:00:02");
            auth = (AuthSettingsFragment) page((DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment), R.id.auth_pager_tab_device);
            ShadowLooper.idleMainLooper();
            assertEquals("1111", auth.binding.inputField.getText().toString());
            auth.binding.inputField.setText("");
            ShadowLooper.idleMainLooper();

            SharedHolder.getAppState().saveDevice("Band", "C8:0F:10:00:00:01");
            auth = (AuthSettingsFragment) page((DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment), R.id.auth_pager_tab_device);
            ShadowLooper.idleMainLooper();
            assertEquals("wxyz", auth.binding.inputField.getText().toString());
            assertEquals("C8:0F:10:00:00:02;,C8:0F:10:00:00:01;wxyz", AppComponent.getPreferences().getString("pref_auth_key", null));
        } finally { // the preference store outlives a test
            AppComponent.getPreferences().remove("pref_auth_key");
            AppComponent.getPreferences().remove("pref_auth");
            SharedHolder.getAppState().saveDevice(null, null);
        }
    }
}
