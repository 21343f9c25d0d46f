package hu.selronia.quatedex.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;

import app.call.chart.CallSettingsFragment;
import app.core2.AppComponent;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Calls: the call settings open from the app's start with their settings tab alone (the chart tab needs the licence)
 * showing the stored settings,
 * then the favourite contacts editor and its name-order sheet (from the editor's menu), which keeps the order picked there.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    @Test
    public void theSettingsTabAloneThenTheNameOrderSheetKeepsTheOrder() throws Exception {
        AppComponent.getPreferences().setInt("pref_call_vibration_times", 3);
        AppScreens app = new AppScreens();
        CallMainFragment calls = (CallMainFragment) app.go(R.id.menu_call_settings);
        // opening it asks the watch's service for its favourite contacts, with the pending intent for the answer
        assertNotNull(hu.selronia.quatedex.ScreenSteps.lastServiceRequest("com.example.quatedex.action.GET_CONTACTS")
                .getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT"));
        assertEquals(1, calls.binding.tabLayout.getTabCount());
        assertEquals(calls.getString(R.string.settings), String.valueOf(calls.binding.tabLayout.getTabAt(0).getText()));
        CallSettingsFragment settings = null;
        for (Fragment f : calls.getChildFragmentManager().getFragments()) {
            if (f instanceof CallSettingsFragment) settings = (CallSettingsFragment) f;
        }
        ShadowLooper.idleMainLooper();
        assertEquals("3", settings.binding.optionInputThree.getText().toString()); // the stored vibration count
        assertTrue(app.go(R.id.navigation_call_history) instanceof CallContactsEditFragment);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the two-second click guard: this click counts
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.menu_settings)); // the editor's menu opens the sheet
        ShadowLooper.idleMainLooper();
        BottomSheetCallContactsEditSettingDialogFragment sheet = (BottomSheetCallContactsEditSettingDialogFragment) app.top();
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_014b).performClick();
        ShadowLooper.idleMainLooper();
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick(); // save
        ShadowLooper.idleMainLooper();

        BottomSheetCallContactsEditSettingDialogFragment reopened = (BottomSheetCallContactsEditSettingDialogFragment)
                app.go(R.id.action_navigation_fragment_call_contacts_edit_to_setting);
        assertEquals(R.id.charts_sub_button_stick_014b, ((com.google.android.material.button.MaterialButtonToggleGroup)
                reopened.requireDialog().findViewById(R.id.charts_sub_button_stick_014b).getParent()).getCheckedButtonId());
    }

    /** Leaving the calls screen stores its switches under their own keys: the call alert's stays as it was stored. */
    @Test
    public void leavingTheCallsScreenKeepsTheCallAlertAsStored() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE); // without it the screen clears the call alert
        AppComponent.getPreferences().setBoolean("pref_call", true);
        AppScreens app = new AppScreens();
        app.go(R.id.menu_call_settings);
        ShadowLooper.idleMainLooper(); // the loader
        app.nav.popBackStack();
        hu.selronia.quatedex.ScreenSteps.settle();
        assertTrue(AppComponent.getPreferences().getBoolean("pref_call", false));
    }

    /** The call option's text is formatted with the page's label, which the page's refresh sets once its view is made: no "null" in its place. */
    @Test
    public void theCallOptionsTextTakesThePagesLabel() throws Exception {
        CallMainFragment calls = (CallMainFragment) new AppScreens().go(R.id.menu_call_settings);
        hu.selronia.quatedex.ScreenSteps.settle(); // the page's posted work, then the next frame's refresh
        CallSettingsFragment settings = null;
        for (Fragment f : calls.getChildFragmentManager().getFragments()) {
            if (f instanceof CallSettingsFragment) settings = (CallSettingsFragment) f;
        }
        assertEquals(settings.getString(R.string.text_00b4, app.core2.AppGuardNames.getSummary(settings.getContext())),
                ((app.ui.binding.SettingsBinding2) settings.binding).optionCall.getText().toString());
    }
}
