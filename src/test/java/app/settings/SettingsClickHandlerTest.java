package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.ui.settings.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The app settings' "open the phone's settings" entry tries the screen's settings intents in turn and falls
 * back to the system settings when none of them resolves.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsClickHandlerTest {

    @After
    public void clearIntents() {
        SettingsFragment.settingsIntents.clear();
    }

    @Test
    public void firstResolvingIntentStartsElseSystemSettings() throws Exception {
        AppScreens screens = new AppScreens();
        FragmentActivity activity = screens.activity;
        SettingsFragment fragment = (SettingsFragment) screens.go(hu.selronia.quatedex.R.id.nav_settings);
        ShadowActivity shadow = Shadows.shadowOf(activity);

        // Nothing in the list resolves: the system settings open.
        SettingsFragment.settingsIntents.add(new Intent("vendor.action.UNKNOWN"));
        assertTrue(new SettingsClickHandler(fragment, 1).onPreferenceClick(null));
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) != 0);

        // A resolving entry is started instead, marked to stay out of the recent apps.
        ShadowPackageManager packages = Shadows.shadowOf(activity.getPackageManager());
        ComponentName vendor = new ComponentName("vendor.power", "vendor.power.AutoStart");
        packages.addActivityIfNotPresent(vendor);
        IntentFilter filter = new IntentFilter("vendor.action.AUTOSTART");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(vendor, filter);
        SettingsFragment.settingsIntents.add(new Intent("vendor.action.AUTOSTART"));
        assertTrue(new SettingsClickHandler(fragment, 1).onPreferenceClick(null));
        started = shadow.getNextStartedActivity();
        assertEquals("vendor.action.AUTOSTART", started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) != 0);
    }
}
