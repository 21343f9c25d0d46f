package hu.selronia.quatedex.ui.call;

import static org.junit.Assert.assertTrue;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calls: the call settings open from the app's start, then the favourite contacts editor and its name-order sheet. */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    @Test
    public void opensFromTheStartAndTheFavouritesEditor() throws Exception {
        AppScreens app = new AppScreens();
        assertTrue(app.go(R.id.menu_call_settings) instanceof CallMainFragment);
        assertTrue(app.go(R.id.navigation_call_history) instanceof CallContactsEditFragment);
        assertTrue(app.go(R.id.action_navigation_fragment_call_contacts_edit_to_setting)
                instanceof BottomSheetCallContactsEditSettingDialogFragment);
    }
}
