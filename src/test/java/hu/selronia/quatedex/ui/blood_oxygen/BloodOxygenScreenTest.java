package hu.selronia.quatedex.ui.blood_oxygen;

import static org.junit.Assert.assertTrue;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Blood oxygen: the screen opens from the app's start, then its measuring settings sheet. */
@RunWith(RobolectricTestRunner.class)
public class BloodOxygenScreenTest {
    @Test
    public void opensFromTheStartAndItsSettingsSheet() throws Exception {
        AppScreens app = new AppScreens();
        assertTrue(app.go(R.id.menu_blood_oxygen_settings) instanceof BloodOxygenMainFragment);
        assertTrue(app.go(R.id.action_blood_oxygen_main_fragment_to_blood_oxygen_settings_fragment) instanceof BottomSheetBloodOxygenSettingDialogFragment);
    }
}
