package hu.selronia.quatedex.ui.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.weather.ui.WeatherLocationFragment;
import fakeweather.FakeWeatherServer;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.WeatherEntry;
import hu.selronia.quatedex.weather.WeatherIntentService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The weather screen, opened from the main screen's weather card action, and its jobs. */
@RunWith(RobolectricTestRunner.class)
public class WeatherMainFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = ((AppComponent) app).getPreferenceStore();

    /** The location page's button asks the phone for its position; the weather there comes from the provider. */
    @Test
    public void thePhonesLocationGetsItsWeatherFromTheProvider() throws Exception {
        try (FakeWeatherServer server = new FakeWeatherServer()) {
            prefs.setString("pref_weather_server_url", server.url());
            Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            AppScreens screens = new AppScreens();
            WeatherMainFragment weather = (WeatherMainFragment) screens.go(R.id.stepsFragment);
            assertEquals(R.id.menu_weather, screens.nav.getCurrentDestination().getId());
            weather.binding.pager.setCurrentItem(1, false);
            ShadowLooper.idleMainLooper();
            WeatherLocationFragment page = null;
            for (Fragment shown : weather.getChildFragmentManager().getFragments()) {
                if (shown instanceof WeatherLocationFragment) {
                    page = (WeatherLocationFragment) shown;
                }
            }

            page.binding.saveButton.performClick();
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(46.25);
            fix.setLongitude(20.15);
            fix.setTime(System.currentTimeMillis());
            Shadows.shadowOf(weather.locationManager).simulateLocation(fix);
            ShadowLooper.idleMainLooper();
            for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
                if (WeatherIntentService.class.getName().equals(started.getComponent().getClassName())) {
                    Robolectric.buildIntentService(WeatherIntentService.class, started).create().handleIntent();
                }
            }
            WeatherEntry current = null;
            for (int i = 0; i < 300 && current == null; i++) {
                Thread.sleep(10);
                current = ((AppComponent) app).getDatabase().getSleepDao().getLatestSleepValue();
            }

            assertEquals(46.25f, prefs.getFloat("pref_weather_latitude", 0f), 0.001f);
            assertTrue(server.requests.get(0).startsWith("weather?lat=46.25&lon=20.15"));
            assertEquals(20.15, current.locationLongitude, 0.001);
        }
    }

    /** The settings sheet stores the chosen unit and the screen hands it to the watch service (SET_WEATHER_UNIT). */
    @Test
    public void theSettingsSheetStoresTheUnitAndSendsItToTheWatchService() throws Exception {
        AppScreens screens = new AppScreens();
        WeatherMainFragment weather = (WeatherMainFragment) screens.go(R.id.stepsFragment);
        BottomSheetWeatherSettingDialogFragment sheet =
                (BottomSheetWeatherSettingDialogFragment) screens.go(R.id.navigation_bottom_sheet_weather_setting);
        sheet.getView().findViewById(R.id.BottomSheetWeatherUnitSettingButtonImperial).performClick();
        sheet.getView().findViewById(2131362083).performClick(); // the sheet's save button
        ShadowLooper.idleMainLooper();

        assertEquals("IMPERIAL", prefs.getString("pref_weather_unit", null));
        assertEquals(weather, screens.top());
        assertEquals("IMPERIAL", String.valueOf(weather.viewModel.units.getValue()));
        assertTrue(handedToService("com.example.quatedex.action.SET_WEATHER_UNIT"));
    }

    /** Whether the action went to a service, straight or through the main process's hand-over broadcast. */
    private boolean handedToService(String action) {
        for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents()) {
            Bundle inner = sent.getBundleExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE");
            Intent handed = inner == null ? null : inner.getParcelable("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE");
            if (handed != null && action.equals(handed.getAction())) {
                return true;
            }
        }
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (action.equals(started.getAction())) {
                return true;
            }
        }
        return false;
    }
}
