/*
 * A Robolectric test that opens the touch screen and writes directly to live fields of its
 * TouchSettingsViewModel. After each write it idles the looper so the observers run. It then
 * checks that a ringtone option id becomes a ringtone name and that a pattern is stored under its
 * preference key.
 */
package hu.selronia.quatedex.ui.touch;

import static org.junit.Assert.assertEquals;

import app.core2.AppComponent;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import quatedex.touch.settings.TouchSettingsViewModel;

/** The touch screen's search-phone settings: the ringtone choice sets the ringtone, the pattern is stored. */
@RunWith(RobolectricTestRunner.class)
public class TouchSearchPhoneTest {
    @Test
    @SuppressWarnings("unchecked")
    public void ringtoneChoiceAndPatternReachTheirSettings() throws Exception {
        TouchFunctionFragment screen = (TouchFunctionFragment) new AppScreens().go(R.id.menu_touch_settings);
        TouchSettingsViewModel model = screen.viewModel;

        // Per the asserts, option toolbar_06eb gives "NONE" and toolbar_06e9 gives "DEFAULT". The
        // name is derived by an observer, hence the idle.
        model.searchPhoneRingtoneOption.setValue(R.id.toolbar_06eb);
        ShadowLooper.idleMainLooper();
        assertEquals("NONE", model.searchPhoneRingtone.getValue());
        model.searchPhoneRingtoneOption.setValue(R.id.toolbar_06e9);
        ShadowLooper.idleMainLooper();
        assertEquals("DEFAULT", model.searchPhoneRingtone.getValue());

        // Setting the pattern is enough to store it, with no save button involved.
        model.searchPhonePattern.setValue("32");
        ShadowLooper.idleMainLooper();
        assertEquals("32", AppComponent.getPreferences().getString("pref_touch_search_phone_pattern", null));
    }
}
