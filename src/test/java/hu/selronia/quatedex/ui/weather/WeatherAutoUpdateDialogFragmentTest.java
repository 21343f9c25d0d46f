package hu.selronia.quatedex.ui.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The weather auto-update dialog asks for location (background included) and keeps auto-update on only when the
 * background permission alone was granted; a refusal turns it off and tells the screen below. The weather settings
 * sheet's map option opens it when a location permission is missing, behind that option's purchase and linked-watch
 * check (WeatherMainFragmentTest shows it refused): opened here by the id the sheet navigates by.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherAutoUpdateDialogFragmentTest {
    private static final String BACKGROUND = "android.permission.ACCESS_BACKGROUND_LOCATION";

    @Test
    public void permissionAnswersSetAutoUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = host.getNavController();
        PreferenceStore prefs = ((AppComponent) SharedHolder.getInstance()).getPreferenceStore();
        NavBackStackEntry below = nav.getCurrentBackStackEntry();

        // the dialog's confirm button asks for the location permissions; a refusal turns auto-update off
        WeatherAutoUpdateDialogFragment dialog = open(host, nav);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String[] asked = Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.ACCESS_COARSE_LOCATION", asked[0]);
        dialog.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean(PreferenceStore.KEY_WEATHER_AUTO_UPDATE, true));
        assertEquals(Boolean.TRUE, below.getSavedStateHandle().remove("weather_setting_auto_update_value_changed"));

        // the background permission alone granted: auto-update on, nothing to tell
        dialog = open(host, nav);
        dialog.onRequestPermissionsResult(1, new String[] {BACKGROUND}, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean(PreferenceStore.KEY_WEATHER_AUTO_UPDATE, false));
        assertNull(below.getSavedStateHandle().get("weather_setting_auto_update_value_changed"));
    }

    /**
     * Refused when the settings sheet opened it (the map option), the sheet explains the background location permission,
     * also when the phone was turned while the dialog asked.
     */
    @Test
    public void aRefusalIsExplainedByTheSettingsSheetThatOpenedIt() throws Exception {
        hu.selronia.quatedex.AppScreens screens = new hu.selronia.quatedex.AppScreens();
        screens.go(R.id.stepsFragment); // the weather screen
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        Shadows.shadowOf(screens.activity).clickMenuItem(R.id.action_settings);
        ShadowLooper.idleMainLooper();
        screens.go(R.id.WeatherLocationFragment);
        java.util.List<androidx.fragment.app.Fragment> shownNow = screens.turned(); // the phone turned while the dialog asks: the sheet is rebuilt under it
        WeatherAutoUpdateDialogFragment dialog = (WeatherAutoUpdateDialogFragment) shownNow.get(shownNow.size() - 1);
        dialog.onRequestPermissionsResult(1, new String[] {"android.permission.ACCESS_COARSE_LOCATION", BACKGROUND},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        Application app = RuntimeEnvironment.getApplication();
        String title = app.getString(R.string.text_02e2, app.getString(R.string.text_0080));
        assertTrue(hu.selronia.quatedex.ui.alarm.AlarmScreenTest.find(shown.getWindow().getDecorView(), title) != null);
    }

    /** The dialog's OK asks for the location permissions; its Cancel closes it without asking. */
    @Test
    public void itsOkAsksForLocationAndItsCancelClosesWithoutAsking() throws Exception {
        hu.selronia.quatedex.AppScreens screens = new hu.selronia.quatedex.AppScreens();
        NavHostFragment host = (NavHostFragment) screens.activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        String ok = screens.activity.getString(android.R.string.ok), cancel = screens.activity.getString(android.R.string.cancel);
        labelled(open(host, screens.nav), cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(screens.activity).getLastRequestedPermission());
        assertFalse(screens.top() instanceof WeatherAutoUpdateDialogFragment);

        labelled(open(host, screens.nav), ok).performClick();
        assertEquals("android.permission.ACCESS_COARSE_LOCATION",
                Shadows.shadowOf(screens.activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** The dialog's button that shows this label. */
    private static android.widget.Button labelled(WeatherAutoUpdateDialogFragment dialog, String label) {
        androidx.appcompat.app.AlertDialog shown = (androidx.appcompat.app.AlertDialog) dialog.requireDialog();
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (label.equals(shown.getButton(which).getText().toString())) return shown.getButton(which);
        }
        throw new AssertionError("no button " + label);
    }

    private static WeatherAutoUpdateDialogFragment open(NavHostFragment host, NavController nav) {
        nav.navigate(R.id.WeatherLocationFragment); // the id the weather settings sheet asks for it by
        ShadowLooper.idleMainLooper();
        java.util.List<androidx.fragment.app.Fragment> shown = host.getChildFragmentManager().getFragments();
        return (WeatherAutoUpdateDialogFragment) shown.get(shown.size() - 1);
    }
}
