package hu.selronia.quatedex.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.call.chart.CallSettingsFragment;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.core2.WatchConstants;
import app.dialog2.ChoiceListSheet;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The call settings' missed-call alert opens the choice sheet, titled by the field's text, listing the watch's alerts;
 * cancel keeps the stored one, a picked one is stored and shown by its icon.
 */
@RunWith(RobolectricTestRunner.class)
public class CallSettingsSheetsTest {
    @Test
    public void missedCallAlertSheetListsTheWatchsAlerts() throws Exception {
        SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A; // a watch recognised by its name (the models' names are hidden)
        Fragment main = new AppScreens().go(R.id.menu_call_settings);
        ShadowLooper.idleMainLooper();
        CallSettingsFragment page = settingsPage(main);
        hu.selronia.quatedex.ScreenSteps.tap(page.binding.optionSwitch2); // missed calls on: their alert's field takes taps
        ShadowLooper.idleMainLooper();
        String stored = AppComponent.getPreferences().getString("pref_call_missed_alert", null);
        ChoiceListSheet sheet = openMissedAlertSheet(page);
        assertEquals(page.binding.optionInput.getText().toString(),
                ((TextView) sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_012e)).getText().toString());

        // The choices are the alerts the watch takes, the stored one (none yet: its default) selected.
        assertEquals(WatchConstants.ALERT_TYPES.length, sheet.recyclerView.getAdapter().getItemCount());
        assertEquals(app.core2.PreferenceStore.DEFAULT_MISSED_ALERT, WatchConstants.ALERT_TYPES[sheet.adapter.selectedPosition].name());
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0122).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(sheet.isAdded());
        assertEquals(stored, AppComponent.getPreferences().getString("pref_call_missed_alert", null));

        ChoiceListSheet picked = openMissedAlertSheet(page);
        AppScreens.drawRows(picked.recyclerView);
        hu.selronia.quatedex.ScreenSteps.tap(picked.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        hu.selronia.quatedex.ScreenSteps.waitFor(100, () -> !picked.isAdded()); // the sheet slides away, then hands its pick back
        assertEquals(WatchConstants.ALERT_TYPES[1].name(), AppComponent.getPreferences().getString("pref_call_missed_alert", null));
        assertEquals((int) (Integer) app.ui3.NumberFormatHolder.DEFAULT.icons.get(WatchConstants.ALERT_TYPES[1]),
                org.robolectric.Shadows.shadowOf(page.binding.optionInput.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
        assertEquals(1, openMissedAlertSheet(page).adapter.selectedPosition); // opened again, the stored pick is selected
    }

    /** The list sheet's cancel button stays on the screen below a list longer than the screen (the list scrolls). */
    @Test
    public void theListSheetsButtonsStayOnScreenBelowALongList() throws Exception {
        SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A;
        CallSettingsFragment page = settingsPage(new AppScreens().go(R.id.menu_call_settings));
        hu.selronia.quatedex.ScreenSteps.tap(page.binding.optionSwitch2);
        ShadowLooper.idleMainLooper();
        ChoiceListSheet sheet = openMissedAlertSheet(page);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the sheet slides in
        assertTrue(AppScreens.reachable(sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0122)));
    }

    /** Taps the missed-call alert's field and gives the sheet it opens. */
    private static ChoiceListSheet openMissedAlertSheet(CallSettingsFragment page) {
        page.binding.optionInput.performClick();
        ShadowLooper.idleMainLooper();
        return (ChoiceListSheet) page.getParentFragmentManager().findFragmentByTag("EditorBottomSheet");
    }

    /** The missed-call switch turns its alert's field on, and leaving the screen stores it; the switches under the call alert wait, while it is off. */
    @Test
    public void theMissedCallSwitchTurnsItsAlertFieldOn() throws Exception {
        AppScreens app = new AppScreens();
        Fragment main = app.go(R.id.menu_call_settings);
        ShadowLooper.idleMainLooper();
        CallSettingsFragment page = settingsPage(main);
        assertFalse(page.binding.optionInput.isEnabled());
        page.binding.optionSwitch2.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, page.viewModel.contactLiveData.getValue());
        assertTrue(page.binding.optionInput.isEnabled());
        assertFalse(page.binding.optionSwitch14.isChecked());
        assertFalse(page.binding.optionSwitch13.isEnabled());
        app.nav.popBackStack(); // leaving the screen stores the switch
        hu.selronia.quatedex.ScreenSteps.settle();
        assertTrue(AppComponent.getPreferences().getBoolean("pref_call_missed", false));
    }

    /** The reject-call switch, without the call permissions, stays off and asks for them. */
    @Test
    public void theRejectSwitchAsksForTheCallPermissions() throws Exception {
        AppScreens app = new AppScreens();
        Fragment main = app.go(R.id.menu_call_settings);
        ShadowLooper.idleMainLooper();
        CallSettingsFragment page = settingsPage(main);
        page.binding.optionSwitch19.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(page.binding.optionSwitch19.isChecked());
        assertEquals(java.util.Arrays.asList("android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS",
                        "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS"),
                java.util.Arrays.asList(org.robolectric.Shadows.shadowOf(app.activity).getLastRequestedPermission().requestedPermissions));
    }

    /**
     * A free user's second messenger-call toggle is met by the paid-option check's message (its refusal, as the code has it:
     * the binding's check-change listener doesn't undo the toggle); the toggles are stored and show again on return.
     */
    @Test
    public void aFreeUsersSecondMessengerCallToggleShowsThePaidOptionMessage() throws Exception {
        AppComponent.getPreferences().setBoolean("pref_call_net_text", true); // messenger calls on (their switch stops at the integrity check)
        AppScreens app = new AppScreens();
        Fragment main = app.go(R.id.menu_call_settings);
        ShadowLooper.idleMainLooper();
        CallSettingsFragment page = settingsPage(main);
        hu.selronia.quatedex.ScreenSteps.tap(page.binding.optionSwitch8); // Messenger: the first is free
        ShadowLooper.idleMainLooper();
        assertNull(main.requireView().findViewById(com.google.android.material.R.id.snackbar_text));
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(main.requireView()); // the main screen's start message runs out first
        hu.selronia.quatedex.ScreenSteps.tap(page.binding.optionSwitch16); // WhatsApp
        ShadowLooper.idleMainLooper();
        assertNotNull(main.requireView().findViewById(com.google.android.material.R.id.snackbar_text));

        app.nav.popBackStack();
        hu.selronia.quatedex.ScreenSteps.settle();
        page = settingsPage(app.go(R.id.menu_call_settings));
        ShadowLooper.idleMainLooper();
        assertTrue(page.binding.optionSwitch8.isChecked());
        assertTrue(page.binding.optionSwitch16.isChecked());
    }

    /** The end-call action field shows the stored action's label; one picked on its sheet is stored and shown. */
    @Test
    public void theEndCallActionPickedIsStoredAndShown() throws Exception {
        AppScreens app = new AppScreens();
        org.robolectric.Shadows.shadowOf(app.activity.getApplication()).grantPermissions("android.permission.READ_CALL_LOG",
                "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS");
        CallSettingsFragment page = settingsPage(app.go(R.id.menu_call_settings));
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> "Reject".equals(page.binding.optionInputTwo.getText().toString()));
        assertEquals("Reject", page.binding.optionInputTwo.getText().toString()); // the stored default's label
        hu.selronia.quatedex.ScreenSteps.tap(page.binding.optionInputTwo);
        ShadowLooper.idleMainLooper();
        app.dialog2.IconListDialog sheet = (app.dialog2.IconListDialog) page.getParentFragmentManager().findFragmentByTag("EditorBottomSheet");
        AppScreens.drawRows(sheet.recyclerView);
        hu.selronia.quatedex.ScreenSteps.tap(sheet.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> "Mute".equals(page.binding.optionInputTwo.getText().toString()));
        assertEquals("Mute", page.binding.optionInputTwo.getText().toString());
        assertEquals("MUTE", AppComponent.getPreferences().getString("pref_call_button_reject_action", null));
    }

    /** Unpaid, a vibration count picked on its sheet is not stored: the stored count stays (the purchase gate holds). */
    @Test
    public void anUnpaidVibrationCountPickedIsNotStored() throws Exception {
        AppComponent.getPreferences().setInt("pref_call_vibration_times", 3);
        CallSettingsFragment page = settingsPage(new AppScreens().go(R.id.menu_call_settings));
        ShadowLooper.idleMainLooper();
        hu.selronia.quatedex.ScreenSteps.tap(page.binding.optionInputThree);
        ShadowLooper.idleMainLooper();
        app.dialog2.IconListDialog sheet = (app.dialog2.IconListDialog) page.getParentFragmentManager().findFragmentByTag("EditorBottomSheet");
        AppScreens.drawRows(sheet.recyclerView);
        hu.selronia.quatedex.ScreenSteps.tap(sheet.recyclerView.findViewHolderForAdapterPosition(5).itemView);
        hu.selronia.quatedex.ScreenSteps.waitFor(100, () -> !sheet.isAdded());
        assertEquals(3, AppComponent.getPreferences().getInt("pref_call_vibration_times", 0));
    }

    /**
     * Notifications not allowed and the end-call notification on: its chip (ChipVisibilityObserver 1, tied to that switch)
     * shows and asks for POST_NOTIFICATIONS, goes with the switch, and stays gone once the permission is granted.
     */
    @Test
    public void theEndCallNotificationsChipAsksAndGoesWithItsSwitchOrTheGrant() throws Exception {
        org.robolectric.shadows.ShadowApplication phone = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        phone.grantPermissions("android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE",
                "android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_PHONE_STATE"); // without them the screen clears the switches
        AppComponent.getPreferences().setBoolean("pref_call", true);
        AppComponent.getPreferences().setBoolean("pref_call_notification_end", true);
        AppScreens app = new AppScreens();
        CallSettingsFragment page = settingsPage(app.go(R.id.menu_call_settings));
        ShadowLooper.idleMainLooper();
        android.view.View chip = page.requireView().findViewById(R.id.notification_permission);
        assertTrue(chip.isShown());
        hu.selronia.quatedex.ScreenSteps.tap(chip);
        assertEquals(java.util.List.of("android.permission.POST_NOTIFICATIONS"),
                java.util.Arrays.asList(org.robolectric.Shadows.shadowOf(app.activity).getLastRequestedPermission().requestedPermissions));

        page.binding.optionSwitch17.performClick(); // the end-call notification off
        ShadowLooper.idleMainLooper();
        assertFalse(chip.isShown());
        page.binding.optionSwitch17.performClick();
        phone.grantPermissions("android.permission.POST_NOTIFICATIONS");
        app.lifecycle.pause().resume(); // back from the permission dialog
        ShadowLooper.idleMainLooper();
        assertFalse(chip.isShown());
    }

    /** The calls screen's settings tab. */
    private static CallSettingsFragment settingsPage(Fragment main) {
        CallSettingsFragment page = null;
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof CallSettingsFragment) page = (CallSettingsFragment) f;
        }
        return page;
    }
}
