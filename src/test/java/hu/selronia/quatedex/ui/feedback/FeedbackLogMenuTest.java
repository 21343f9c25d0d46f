/*
 * One Robolectric test calls the feedback screen's menu callbacks directly, flipping the shared
 * debugLogging flag. It checks that the log item's checked state follows the flag. It then checks
 * that selecting the item while logging is on broadcasts a stop and stores the log flag as false.
 */
package hu.selronia.quatedex.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.core2.SharedHolder;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;

/** The debug-log menu item shows the logging state, and with logging on a tap stops it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackLogMenuTest {
    @After
    public void reset() {
        // The test sets the shared flag to true; resetting it keeps later tests from starting with
        // logging on.
        SharedHolder.getBandManager().settings.debugLogging = false;
    }

    @Test
    public void checkedLogItemStopsLogging() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppScreens screens = new AppScreens();
        MainActivity activity = (MainActivity) screens.activity;
        FeedbackFragment screen = (FeedbackFragment) screens.go(R.id.menu_about);

        // The PopupMenu only supplies an empty Menu for the screen to inflate its items into.
        Menu menu = new PopupMenu(activity, screen.getView()).getMenu();
        screen.onCreateMenu(menu, activity.getMenuInflater());
        MenuItem item = menu.findItem(R.id.file_export_tigtag);
        SharedHolder.getBandManager().settings.debugLogging = false;
        // onPrepareMenu copies the flag into the item's checked state, so it has to run again
        // after each change to the flag.
        screen.onPrepareMenu(menu);
        assertFalse(item.isChecked());

        SharedHolder.getBandManager().settings.debugLogging = true;
        screen.onPrepareMenu(menu);
        assertTrue(item.isChecked());
        assertTrue(screen.onMenuItemSelected(item));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("hu.selronia.quatedex.action.ACTION_STOP_LOG", sent.get(sent.size() - 1).getAction());
        // Read with a default of true, so false can only come from a stored value.
        assertFalse(screen.getAdManager().getBoolean("pref_log", true));
    }
}
