package hu.selronia.quatedex.ui.step;

import static org.junit.Assert.assertTrue;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Steps: the screen opens from the app's start through the bar item's destination, then its goals sheet. */
@RunWith(RobolectricTestRunner.class)
public class StepScreenTest {
    @Test
    public void opensFromTheStartAndItsGoalsSheet() throws Exception {
        AppScreens app = new AppScreens();
        assertTrue(app.go(R.id.menu_activity_settings) instanceof StepMainFragment);
        assertTrue(app.go(R.id.nav_step_setting_fragment) instanceof BottomSheetStepSettingDialogFragment);
    }
}
