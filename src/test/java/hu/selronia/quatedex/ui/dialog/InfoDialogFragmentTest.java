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

    /** Job: the do-not-disturb screen's help item shows its hint in the info dialog. */
    @Test
    public void dndHelpShowsItsHint() throws Exception {
        AppScreens screens = new AppScreens();
        screens.go(R.id.menu_dnd_settings);
        Shadows.shadowOf(screens.activity).clickMenuItem(R.id.menu_help);
        ShadowLooper.idleMainLooper();
        InfoDialogFragment info = (InfoDialogFragment) screens.top();
        assertTrue(info.requireDialog().isShowing());
        TextView message = info.requireDialog().findViewById(android.R.id.message);
        assertEquals(screens.activity.getString(R.string.menu_hint_dnd_fragment), message.getText().toString());
    }
}
