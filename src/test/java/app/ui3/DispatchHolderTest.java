package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The saved window background paints a screen; a missing or unreadable one leaves it alone. */
@RunWith(RobolectricTestRunner.class)
public class DispatchHolderTest {

    /**
     * No stored colour, or one that doesn't parse, changes nothing; a stored colour paints a screen's root view (the window
     * and a chosen theme: SettingsFragmentTest); a theme name the app doesn't know falls back to beige-teal.
     */
    @Test
    public void aSavedBackgroundPaintsTheRootViewAndAnUnknownThemeFallsBackToBeigeTeal() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertNull(DispatchHolder.windowBackground(prefs));
        View root = new View(activity);
        DispatchHolder.applyViewBackground(root);
        assertTrue(root.getBackground() == null);
        prefs.edit().putString("pref_theme_window_background", "none").commit();
        assertNull(DispatchHolder.windowBackground(prefs));

        prefs.edit().putString("pref_theme_window_background", "#FFF8E1").commit();
        DispatchHolder.applyViewBackground(root);
        assertEquals(Color.parseColor("#FFF8E1"), ((ColorDrawable) root.getBackground()).getColor());

        prefs.edit().putString("pref_theme", "NO_SUCH_THEME").commit();
        DispatchHolder.applyThemeFromPreferences(activity, prefs);
        assertEquals(Color.parseColor("#FF00796B"), primary(activity));
    }

    private static int primary(Activity activity) {
        android.util.TypedValue value = new android.util.TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
