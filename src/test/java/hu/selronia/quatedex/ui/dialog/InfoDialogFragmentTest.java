package hu.selronia.quatedex.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The info dialog, opened by a screen's help item with the text to show. */
@RunWith(RobolectricTestRunner.class)
public class InfoDialogFragmentTest {

    /** Jobs: the do-not-disturb screen's help item, the alarm list's settings item, the reminder list's demo item and the touch screen's tutorial item each show their text in the info dialog. */
    @Test
    public void eachScreensInfoItemShowsItsText() throws Exception {
        AppScreens screens = new AppScreens();
        int[][] screenItemText = {
                {R.id.menu_dnd_settings, R.id.menu_help, R.string.menu_hint_dnd_fragment},
                {R.id.menu_alarm_settings, R.id.action_settings, R.string.hourly_alarm_notice},
                {R.id.menu_notify_settings, R.id.action_demo, R.string.alert_loading},
                {R.id.menu_touch_settings, R.id.menu_invert_disable, 2132017483}};
        for (int[] step : screenItemText) {
            screens.go(step[0]);
            com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the double-tap guard's last tap
            assertTrue(Shadows.shadowOf(screens.activity).clickMenuItem(step[1]));
            ShadowLooper.idleMainLooper();
            InfoDialogFragment info = (InfoDialogFragment) screens.top();
            assertTrue(info.requireDialog().isShowing());
            TextView message = info.requireDialog().findViewById(android.R.id.message);
            assertEquals(screens.activity.getString(step[2]), message.getText().toString());
        }
    }
}
