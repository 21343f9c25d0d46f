package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core2.AppComponent;
import app.dialog2.IconListDialog;
import app.dialog2.NumberPickerSheet;
import app.ui2.AuthSettingsFragment;
import app.ui2.DeviceOptionsFragment;
import app.ui2.SliderSettingsFragment;
import app.ui2.UserInfoFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.slider.Slider;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The device settings, opened from the main screen with no watch paired: their tabs sit on the secondary bar. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    private static Fragment page(DeviceSettingsFragment settings, int tab) {
        ((MainActivity) settings.requireActivity()).getLeftNavigationView().setSelectedItemId(tab);
        ShadowLooper.idleMainLooper();
        return settings.getChildFragmentManager().findFragmentByTag("f" + settings.binding.pager.getCurrentItem());
    }

    /** The main process hands each device-service intent to the service process in a broadcast. */
    static boolean sentToDeviceService(String action) {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> "hu.selronia.quatedex.action.SEND_UI_TO_SERVICE".equals(sent.getAction()))
                .map(sent -> (Intent) sent.getBundleExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE")
                        .getParcelable("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE"))
                .anyMatch(told -> action.equals(told.getAction()));
    }

    /** Job: the main screen's info button (TaskDispatcher 2) asks for the Bluetooth permissions; once they are granted it opens the device settings. */
    @Test
    public void theMainScreensInfoButtonOpensTheDeviceSettingsOnceBluetoothIsAllowed() throws Exception {
        AppScreens screens = new AppScreens();
        MainFragment main = (MainFragment) screens.top();
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        main.binding.infoButton.performClick();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(Arrays.asList(Shadows.shadowOf(screens.activity).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.BLUETOOTH_SCAN"));
        assertEquals(R.id.menu_main, screens.nav.getCurrentDestination().getId());

        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        main.binding.infoButton.performClick();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(R.id.menu_simple_card_settings, screens.nav.getCurrentDestination().getId());
        assertTrue(screens.top() instanceof DeviceSettingsFragment);
    }

    /** Job: the profile tab's height entry opens the number sheet; its value is stored and sent to the device service. */
    @Test
    public void profileHeightIsStoredAndSentToTheDeviceService() throws Exception {
        AppScreens screens = new AppScreens();
        DeviceSettingsFragment settings = (DeviceSettingsFragment) screens.go(R.id.statsFragment);
        BottomNavigationView tabs = ((MainActivity) screens.activity).getLeftNavigationView();
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertNull(tabs.getMenu().findItem(R.id.auth_pager_tab_cooperation)); // no watch address stored

        UserInfoFragment profile = (UserInfoFragment) page(settings, R.id.action_008d);
        profile.binding.layoutHeight.performClick();
        ShadowLooper.idleMainLooper();
        NumberPickerSheet sheet = (NumberPickerSheet) profile.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NumberPickerSheet).findFirst().get();
        sheet.picker.setValue(181);
        sheet.confirmButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(181, AppComponent.getPreferences().getInt("pref_user_height", 0));
        assertTrue(sentToDeviceService("com.example.quatedex.action.SET_USER_INFO"));
    }

    /** Job: the options tab's distance unit sheet stores the chosen unit and sends it to the device service. */
    @Test
    public void optionsDistanceUnitIsStoredAndSent() throws Exception {
        DeviceSettingsFragment settings = (DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment);
        DeviceOptionsFragment options = (DeviceOptionsFragment) page(settings, R.id.action_0096);
        options.binding.distanceUnitItem.performClick();
        ShadowLooper.idleMainLooper();
        IconListDialog sheet = (IconListDialog) options.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IconListDialog).findFirst().get();
        assertEquals("METRIC", sheet.getResultValue()); // the stored default is selected
        sheet.adapter.selectedIndex = 1;
        sheet.confirmButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("IMPERIAL", AppComponent.getPreferences().getDeviceDistanceUnit());
        assertTrue(sentToDeviceService("com.example.quatedex.action.SET_DISTANCE_UNIT"));
    }

    /** Job: the auth tab asks the device service for the watch's key, and its diagnostics button opens the settings' diagnostics over the settings. */
    @Test
    public void authTabRequestsKeyAndOpensDiagnostics() throws Exception {
        AppScreens screens = new AppScreens();
        DeviceSettingsFragment settings = (DeviceSettingsFragment) screens.go(R.id.statsFragment);
        AuthSettingsFragment auth = (AuthSettingsFragment) page(settings, R.id.auth_pager_tab_device);

        auth.binding.buttonDevModeInfo.performClick();
        assertTrue(sentToDeviceService("com.example.app.action.AUTH_REQUEST"));

        auth.binding.buttonScanInfo.performClick();
        ShadowLooper.idleMainLooper();
        SettingsFragment diagnostic = (SettingsFragment) screens.top();
        assertEquals("pref_screen_diagnostic", diagnostic.getPreferenceScreen().getKey());
        screens.nav.popBackStack();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_settings, screens.nav.getCurrentDestination().getId());
    }

    /** Job: moving the sliders tab's sync-interval slider stores the interval that the sync worker reads. */
    @Test
    public void slidersTabStoresSyncInterval() throws Exception {
        DeviceSettingsFragment settings = (DeviceSettingsFragment) new AppScreens().go(R.id.statsFragment);
        SliderSettingsFragment sliders = (SliderSettingsFragment) page(settings, R.id.action_0099);
        Slider slider = sliders.getBinding().volumeSlider;
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 200);
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 100, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 900, 100, 0));
        ShadowLooper.idleMainLooper();

        long stored = AppComponent.getPreferences().getLong("pref_fetch_sync_interval", -1L);
        assertEquals((long) slider.getValue(), stored);
        assertTrue(stored > 50);
    }
}
