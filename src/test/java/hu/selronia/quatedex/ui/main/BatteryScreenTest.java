package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertTrue;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Battery: the watch battery history opens from the app's start, then its low-battery sheet. */
@RunWith(RobolectricTestRunner.class)
public class BatteryScreenTest {
    @Test
    public void opensFromTheStartAndItsLowBatterySheet() throws Exception {
        AppScreens app = new AppScreens();
        assertTrue(app.go(R.id.menu_battery_alarm_settings) instanceof BatteryDetailsFragment);
        assertTrue(app.go(R.id.settingsFragment) instanceof BottomSheetBatterySettingDialogFragment);
    }
}
