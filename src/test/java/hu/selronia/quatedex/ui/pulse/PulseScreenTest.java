package hu.selronia.quatedex.ui.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pulse: the screen opens from the app's start (the bar item's nested graph), then its menu's monitoring settings sheet,
 * whose two buttons read as what BaseBottomSheetFragment makes of them (cancel, OK).
 */
@RunWith(RobolectricTestRunner.class)
public class PulseScreenTest {
    @Test
    public void opensFromTheStartAndItsSettingsSheet() throws Exception {
        AppScreens app = new AppScreens();
        assertTrue(app.go(R.id.menu_pulse_settings) instanceof PulseMainFragment);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.pulse_main_menu_add_value_action));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(app.top() instanceof BottomSheetPulseSettingDialogFragment);
        android.app.Dialog sheet = ((BottomSheetPulseSettingDialogFragment) app.top()).requireDialog();
        assertEquals(app.activity.getString(android.R.string.cancel),
                ((android.widget.TextView) sheet.findViewById(R.id.charts_sub_button_stick_0122)).getText().toString());
        assertEquals(app.activity.getString(android.R.string.ok),
                ((android.widget.TextView) sheet.findViewById(R.id.charts_sub_button_stick_0123)).getText().toString());
    }

    /**
     * In landscape the sheet's settings scroll and its Cancel and OK stay on the screen below them; each time field
     * stands in its hint's box, so the second range's fields go with their boxes, which this watch doesn't support.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w731dp-h411dp-land")
    public void inLandscapeTheSettingsSheetsFieldsAndButtonsCanBeReached() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_pulse_settings);
        android.app.Dialog sheet = ((BottomSheetPulseSettingDialogFragment) app.go(R.id.navigation_bottom_sheet_pulse_setting)).requireDialog();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the sheet slides in
        for (int id : new int[] {R.id.pager_05ea, R.id.pager_05e7, R.id.charts_sub_button_stick_0122, R.id.charts_sub_button_stick_0123}) {
            assertTrue(AppScreens.reachable(sheet.findViewById(id)));
        }
        assertFalse(sheet.findViewById(R.id.pager_05de).isShown());
        assertFalse(sheet.findViewById(R.id.pager_05db).isShown());
    }
}
