package hu.selronia.quatedex.ui.sleep;

import static org.junit.Assert.assertTrue;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sleep: the screen opens from the app's start through the bar item's destination. */
@RunWith(RobolectricTestRunner.class)
public class SleepScreenTest {
    @Test
    public void opensFromTheStart() throws Exception {
        AppScreens app = new AppScreens();
        assertTrue(app.go(R.id.menu_sleep_settings) instanceof SleepMainFragment);
    }
}
