package hu.selronia.quatedex.ui.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.fragment.app.Fragment;
import app.core2.AppComponent;
import app.core2.DeviceModel;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.weather.ui.SwipeRefreshFragment;
import app.weather.ui.WeatherLocationFragment;
import fakeweather.FakeWeatherServer;
import java.util.List;
import java.util.concurrent.TimeUnit;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.ScreenSteps;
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
            WeatherLocationFragment page = locationPage(weather);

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
            ScreenSteps.waitFor(() -> ((AppComponent) app).getDatabase().getSleepDao().getLatestSleepValue() != null);
            WeatherEntry current = ((AppComponent) app).getDatabase().getSleepDao().getLatestSleepValue();

            assertEquals(46.25f, prefs.getFloat("pref_weather_latitude", 0f), 0.001f);
            assertTrue(server.requests.get(0).startsWith("weather?lat=46.25&lon=20.15"));
            assertEquals(20.15, current.locationLongitude, 0.001);
        }
    }

    /** No fix comes within the request's 10 s: the phone's last known position (the network's here) gets the weather. */
    @Test
    public void withoutAFreshFixThePhonesLastKnownPositionGetsTheWeather() throws Exception {
        Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        AppScreens screens = new AppScreens();
        WeatherMainFragment weather = (WeatherMainFragment) screens.go(R.id.stepsFragment);
        locationPage(weather).binding.saveButton.performClick();
        Location known = new Location(LocationManager.NETWORK_PROVIDER);
        known.setLatitude(47.5);
        known.setLongitude(19.04);
        known.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(weather.locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, known);

        ScreenSteps.waitFor(10_000L, () -> prefs.getFloat("pref_weather_latitude", 0f) != 0f); // the fused provider's answer comes from its own thread
        assertEquals(47.5f, prefs.getFloat("pref_weather_latitude", 0f), 0.001f);
        Intent asked = null;
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.example.bandapp.action.WEATHER_GPS".equals(started.getAction())) asked = started;
        }
        assertEquals(19.04, asked.getDoubleExtra("com.example.bandapp.extra.WEATHER_GPS_LONGITUDE", 0), 0.001);
    }

    /**
     * The location page's switch turns the weather on: the page's map starts from its stub (it never becomes ready
     * here: no Google Play services). The install check behind the switch refuses this build, so the weather goes
     * off again and the stored place is forgotten.
     */
    @Test
    public void theWeatherSwitchStartsTheMapAndTheInstallCheckTurnsTheWeatherOffAgain() throws Exception {
        prefs.setLong("pref_weather_city_id", 1234L);
        prefs.setString("pref_weather_city_name", "City 1234");
        ((AppComponent) app).getDatabase().getOpenHelper().getWritableDatabase().execSQL("INSERT INTO hh_weather (time, year, week, month, day, hour, minute, type, city_id, city_name, location_latitude, location_longitude, temperature, temperature_min, temperature_max, humidity, weather_id, condition_id, condition_main, condition_description, clouds_all, wind_speed, wind_deg, precip_rain_value, precip_rain_unit, precip_rain_probability, precip_snow_value, precip_snow_unit, precip_snow_probability, sun_rise, sun_set, uv_index) VALUES (0, 0, 0, 0, 0, 0, 0, 'CURRENT', 1234, 'City 1234', 0, 0, 0, 0, 0, 0, 0, 0, '', '', 0, 0, 0, 0, '', 0, 0, '', 0, 0, 0, 0)");
        AppScreens screens = new AppScreens();
        WeatherMainFragment weather = (WeatherMainFragment) screens.go(R.id.stepsFragment);
        WeatherLocationFragment page = locationPage(weather);

        page.binding.toggleSwitch.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the map's start waits 2 s after its stub is inflated

        assertNotNull(page.mapView);
        assertNull(page.googleMap);
        assertFalse(prefs.isConstEnabled());
        assertEquals(Boolean.FALSE, weather.viewModel.autoLocation.getValue());
        assertEquals(0L, prefs.getWeatherCityId());
        assertNull(prefs.getWeatherCityName());
        ScreenSteps.waitFor(() -> storedWeatherRows() == 0); // the city's stored weather goes too, on the database's thread
        assertEquals(0L, storedWeatherRows());
    }

    private long storedWeatherRows() {
        android.database.Cursor c = ((AppComponent) app).getDatabase().getOpenHelper().getWritableDatabase().query("SELECT COUNT(*) FROM hh_weather");
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * With the weather on and its city known, pulling the forecast page down refreshes that city by its id
     * (WEATHER_CITY_ID) in the units the settings sheet stored, and the page shows the current weather (temperature
     * in those units, and condition, once the reveal has run) and the next five days of the provider's
     * answer: each day's date, condition and highest / lowest temperature in those units; its link, scrolled to,
     * lies clear of the page's ad and opens the provider's site. Back on the main screen, the weather card shows the
     * fetched days with their weather's icon.
     */
    @Test
    public void pullingTheForecastPageRefreshesTheStoredCityAndShowsItsForecast() throws Exception {
        try (FakeWeatherServer server = new FakeWeatherServer()) {
            Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
            SwipeRefreshFragment page = forecastPageOfCity1234(server);
            WeatherMainFragment weather = (WeatherMainFragment) page.getParentFragment();

            pull(page);
            ScreenSteps.waitFor(() -> page.binding.weatherLayout.getVisibility() == View.VISIBLE); // fetched on the fetcher's thread
            assertEquals(List.of("weather?id=1234&units=metric", "forecast?id=1234&units=metric",
                    "forecast/daily?id=1234&units=metric"), server.requests);
            assertEquals(1234L, ((WeatherEntry) weather.viewModel.currentWeather.getValue()).cityId);
            assertDaysShown(page, server, "\u00b0C");
            assertCurrentShown(page, server, "\u00b0C");

            prefs.setString("pref_weather_unit", "IMPERIAL"); // as the settings sheet stores it
            pull(page);
            ScreenSteps.waitFor(() -> String.valueOf(dayShown(page, 0)).contains("\u00b0F"));
            assertEquals("forecast/daily?id=1234&units=imperial", server.requests.get(server.requests.size() - 1));
            assertDaysShown(page, server, "\u00b0F");
            assertCurrentShown(page, server, "\u00b0F");

            View ad = page.requireView().findViewById(R.id.adViewContainer); // the page's native ad, below the forecast
            assertEquals(View.VISIBLE, ad.getVisibility());
            assertTrue(AppScreens.reachable(page.binding.closeButton));
            assertFalse(android.graphics.Rect.intersects(AppScreens.onScreen(ad), AppScreens.onScreen(page.binding.closeButton)));
            page.binding.closeButton.performClick(); // the page's provider link
            assertEquals("https://openweathermap.org",
                    Shadows.shadowOf(page.requireActivity()).getNextStartedActivity().getDataString());

            // back on the main screen, its weather card (chosen in the card settings) shows the fetched days with their weather's icon
            prefs.setString("pref_main_cards", "WEATHER");
            androidx.fragment.app.FragmentManager screens = weather.getParentFragmentManager();
            androidx.navigation.fragment.NavHostFragment.findNavController(weather).navigateUp();
            ShadowLooper.idleMainLooper();
            app.ui.binding.TransactionItemBinding card = (app.ui.binding.TransactionItemBinding)
                    ((hu.selronia.quatedex.ui.main.MainFragment) screens.getPrimaryNavigationFragment()).weatherCard;
            ScreenSteps.waitFor(() -> card.forecastSecond.getVisibility() == View.VISIBLE); // loaded in the background
            assertNotNull(card.firstIconView.getDrawable());
        }
    }

    /** After a place with clouds and rain (city 1234), a clear place (city 1236) shows neither row: the reset hides them. */
    @Test
    public void aClearPlaceAfterARainyOneHidesTheCloudsAndRainRows() throws Exception {
        try (FakeWeatherServer server = new FakeWeatherServer()) {
            Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
            SwipeRefreshFragment page = forecastPageOfCity1234(server);
            WeatherMainFragment weather = (WeatherMainFragment) page.getParentFragment();
            pull(page);
            ScreenSteps.waitFor(() -> page.binding.weatherLayout.getVisibility() == View.VISIBLE);
            assertCurrentShown(page, server, "\u00b0C");

            prefs.setLong("pref_weather_city_id", 1236L);
            pull(page);
            ScreenSteps.waitFor(() -> ((WeatherEntry) weather.viewModel.currentWeather.getValue()).cityId == 1236L);
            assertCurrentShown(page, server, "\u00b0C");
        }
    }

    /** The page's provider link opens the site of the provider that the settings sheet stored (a paid choice, stored as the sheet stores it). */
    @Test
    public void theProviderLinkOpensTheStoredProvidersSite() throws Exception {
        try (FakeWeatherServer server = new FakeWeatherServer()) {
            prefs.setString("pref_weather_provider", "ACCU_WEATHER");
            SwipeRefreshFragment page = forecastPageOfCity1234(server);
            page.binding.closeButton.performClick();
            assertEquals("https://accuweather.com",
                    Shadows.shadowOf(page.requireActivity()).getNextStartedActivity().getDataString());
        }
    }

    /** The page's five day rows show the first five days of the provider's last daily answer, in the given unit. */
    private void assertDaysShown(SwipeRefreshFragment page, FakeWeatherServer server, String unit) throws Exception {
        com.google.gson.JsonArray answer = served(server, "forecast/daily?");
        for (int i = 0; i < 5; i++) {
            com.google.gson.JsonObject day = answer.get(i).getAsJsonObject();
            assertEquals(android.text.format.DateUtils.formatDateTime(app, day.get("dt").getAsLong() * 1000L,
                    android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY | android.text.format.DateUtils.FORMAT_ABBREV_ALL)
                    + "\u30fb" + day.get("description").getAsString() + "\u30fb" + Math.round(day.get("temp_max").getAsFloat())
                    + unit + " / " + Math.round(day.get("temp_min").getAsFloat()) + unit, String.valueOf(dayShown(page, i)));
        }
    }

    /**
     * Hidden as the weather arrives, once the reveal has run the page shows the current temperature (in this unit) and
     * condition that the provider served for its last current-weather request, its humidity, clouds, rain and snow
     * (those above zero), and the provider's logo.
     */
    private static void assertCurrentShown(SwipeRefreshFragment page, FakeWeatherServer server, String unit) throws Exception {
        android.widget.TextView temperature = page.getView().findViewWithTag("binding_6");
        android.widget.TextView condition = page.getView().findViewWithTag("binding_7");
        View logo = page.binding.summaryIcon; // the logo the reveal slides in
        assertFalse(temperature.isShown() || condition.isShown() || logo.isShown()); // hidden as the weather arrives
        ScreenSteps.waitFor(100, () -> temperature.isShown() && condition.isShown() && logo.isShown());
        assertTrue(temperature.isShown() && condition.isShown() && logo.isShown());
        com.google.gson.JsonObject now = served(server, "weather?").get(0).getAsJsonObject();
        String shown = temperature.getText().toString();
        assertTrue(shown, shown.endsWith(unit));
        // the stand-in's current temperature follows the clock: asked again a moment later, it may have moved a little
        assertEquals(now.get("temp").getAsDouble(), Integer.parseInt(shown.substring(0, shown.length() - unit.length())), 0.51);
        assertEquals(now.get("description").getAsString(), condition.getText().toString());
        // its humidity, clouds, rain and snow: each mark and text shown with its value, or left hidden at zero
        app.ui.binding.DashboardBinding shownBy = page.binding;
        String[] texts = {"Humidity %.0f%%", "Clouds %.0f%%", "Rain %.1f mm", "Snow %.1f mm"};
        View[][] pairs = {{shownBy.trendIcon, shownBy.statusLabel}, {shownBy.statusIcon, shownBy.summaryUnit},
                {shownBy.rowOneIcon, shownBy.rowOneValue}, {shownBy.rowTwoIcon, shownBy.rowOneNote}};
        String[] fields = {"humidity", "clouds", "rain", "snow"};
        for (int i = 0; i < pairs.length; i++) {
            double value = now.get(fields[i]).getAsDouble();
            assertEquals(fields[i], value > 0, pairs[i][0].isShown() && ((android.widget.ImageView) pairs[i][0]).getDrawable() != null);
            assertEquals(fields[i], value > 0, pairs[i][1].isShown());
            if (value > 0) {
                assertEquals(String.format(texts[i], value), ((android.widget.TextView) pairs[i][1]).getText().toString());
            }
        }
    }

    /** The rows of the stand-in's answer to the last request on this path, asked again (read as served, not through the app). */
    private static com.google.gson.JsonArray served(FakeWeatherServer server, String path) throws Exception {
        String request = null;
        for (String made : server.requests) {
            request = made.startsWith(path) ? made : request;
        }
        return com.google.gson.JsonParser.parseString(new String(new java.net.URL(server.url() + request).openStream().readAllBytes()))
                .getAsJsonObject().getAsJsonArray("list");
    }

    /** The text of the page's day row at this index. */
    private static CharSequence dayShown(SwipeRefreshFragment page, int index) {
        android.widget.TextView row = page.getView().findViewWithTag("binding_" + (index + 1));
        return row.getVisibility() == View.VISIBLE ? row.getText() : null;
    }

    /**
     * The pull's refusals: without a location permission it asks for one and fetches nothing; a refresh that
     * fails ends the chain at its first request, stops the spinner and leaves the page without weather.
     */
    @Test
    public void aPullWithoutPermissionAsksForItAndAFailedRefreshOnlyStopsTheSpinner() throws Exception {
        try (FakeWeatherServer server = new FakeWeatherServer()) {
            server.failWith = 503;
            SwipeRefreshFragment page = forecastPageOfCity1234(server);

            pull(page);
            assertFalse(page.binding.refreshLayout.isRefreshing());
            assertEquals("android.permission.ACCESS_COARSE_LOCATION",
                    Shadows.shadowOf(page.requireActivity()).getLastRequestedPermission().requestedPermissions[0]);
            assertTrue(server.requests.isEmpty());

            Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
            pull(page);
            ScreenSteps.waitFor(() -> !page.binding.refreshLayout.isRefreshing()); // fetched on the fetcher's thread
            assertFalse(page.binding.refreshLayout.isRefreshing());
            assertEquals(List.of("weather?id=1234&units=metric"), server.requests);
            assertEquals(View.GONE, page.binding.weatherLayout.getVisibility());
        }
    }

    /**
     * A refresh that ends while the forecast page is not in front (the location page looked at meanwhile) stops the
     * spinner all the same: back on the forecast, it no longer turns (a turning one takes no pull).
     */
    @Test
    public void aRefreshEndingWhileTheLocationPageIsShownStopsTheSpinner() throws Exception {
        try (FakeWeatherServer server = new FakeWeatherServer()) {
            server.failWith = 503;
            Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
            SwipeRefreshFragment page = forecastPageOfCity1234(server);
            WeatherMainFragment weather = (WeatherMainFragment) page.getParentFragment();

            startPull(page);
            weather.binding.pager.setCurrentItem(1, false);
            ShadowLooper.idleMainLooper();
            assertFalse(page.isResumed());
            runWeatherService();
            ScreenSteps.waitFor(() -> { // the fetcher's thread answers, and may still be adding to the list read here
                try {
                    return Shadows.shadowOf(app).getBroadcastIntents().stream()
                            .anyMatch(sent -> "com.example.bandapp.action.WEATHER_REFRESH_RESULT".equals(sent.getAction()));
                } catch (java.util.ConcurrentModificationException stillSending) {
                    return false;
                }
            });
            ShadowLooper.idleMainLooper();
            weather.binding.pager.setCurrentItem(0, false);
            ShadowLooper.idleMainLooper();
            assertFalse(page.binding.refreshLayout.isRefreshing());
        }
    }

    /** The weather screen with the weather on (the location page's switch, set on an earlier day) for city 1234. */
    private SwipeRefreshFragment forecastPageOfCity1234(FakeWeatherServer server) throws Exception {
        prefs.setString("pref_weather_server_url", server.url());
        prefs.setBoolean(PreferenceStore.constKey, true);
        prefs.setLong("pref_weather_city_id", 1234L);
        prefs.setString("pref_weather_city_name", "City 1234");
        WeatherMainFragment weather = (WeatherMainFragment) new AppScreens().go(R.id.stepsFragment);
        // The app is in front. The app-wide lifecycle counts the activities of the application that the start-up
        // provider met first in this process, the first test's; each test has an application of its own.
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        return (SwipeRefreshFragment) weather.getChildFragmentManager().getFragments().get(0);
    }

    /** A pull down: the spinner shows and the page's refresh listener runs; the weather service runs what it started. */
    private void pull(SwipeRefreshFragment page) throws Exception {
        startPull(page);
        runWeatherService();
    }

    /** The pull's first half: the spinner shows and the page's refresh listener runs (the service is started). */
    private static void startPull(SwipeRefreshFragment page) throws Exception {
        page.binding.refreshLayout.setRefreshing(true);
        hu.selronia.quatedex.ScreenSteps.pull(page.binding.refreshLayout);
    }

    /** The pull's second half: the weather service runs what it was started with. */
    private void runWeatherService() {
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (WeatherIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(WeatherIntentService.class, started).create().handleIntent();
            }
        }
    }

    /**
     * The settings sheet stores the chosen unit and the screen hands it to the watch service (SET_WEATHER_UNIT); the
     * paid choices (the other provider, the map location) are refused and stored as the free ones.
     */
    @Test
    public void theSettingsSheetStoresTheUnitAndSendsItToTheWatchService() throws Exception {
        AppScreens screens = new AppScreens();
        WeatherMainFragment weather = (WeatherMainFragment) screens.go(R.id.stepsFragment);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        Shadows.shadowOf(screens.activity).clickMenuItem(R.id.action_settings); // the screen's settings item, tapped twice: one sheet
        Shadows.shadowOf(screens.activity).clickMenuItem(R.id.action_settings);
        ShadowLooper.idleMainLooper();
        BottomSheetWeatherSettingDialogFragment sheet = (BottomSheetWeatherSettingDialogFragment) screens.top();
        sheet.getView().findViewById(R.id.BottomSheetWeatherUnitSettingButtonImperial).performClick();
        // the other provider and the map location are paid options for a linked watch: refused, they go back
        sheet.getView().findViewById(R.id.BottomSheetWeatherProviderSettingButtonAccuWeather).performClick();
        sheet.getView().findViewById(R.id.BottomSheetWeatherWeatherLocationOptionButtonMapLocation).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.BottomSheetWeatherWeatherLocationOptionButtonGoogleLocation,
                (int) sheet.settingsViewModel.locationIcon.getValue());
        assertEquals(R.id.navigation_bottom_sheet_weather_setting, screens.nav.getCurrentDestination().getId());
        sheet.getView().findViewById(2131362083).performClick(); // the sheet's save button
        ShadowLooper.idleMainLooper();

        assertEquals("IMPERIAL", prefs.getString("pref_weather_unit", null));
        assertEquals("OPEN_WEATHER_MAP", prefs.getString("pref_weather_provider", null));
        assertFalse(prefs.getBoolean(PreferenceStore.LOCATION_ENABLED_KEY, true));
        assertEquals(weather, screens.top());
        assertEquals("IMPERIAL", String.valueOf(weather.viewModel.units.getValue()));
        assertTrue(handedToService("com.example.quatedex.action.SET_WEATHER_UNIT"));
    }

    /** A unit saved in the settings sheet after the phone was turned under it still goes to the watch service. */
    @Test
    public void aUnitSavedAfterARotationIsSentToTheWatchService() throws Exception {
        AppScreens screens = new AppScreens();
        screens.go(R.id.stepsFragment);
        screens.go(R.id.navigation_bottom_sheet_weather_setting);
        List<Fragment> shown = screens.turned();
        BottomSheetWeatherSettingDialogFragment sheet = (BottomSheetWeatherSettingDialogFragment) shown.get(shown.size() - 1);
        sheet.getView().findViewById(R.id.BottomSheetWeatherUnitSettingButtonImperial).performClick();
        sheet.getView().findViewById(2131362083).performClick(); // the sheet's save button
        ShadowLooper.idleMainLooper();

        assertEquals("IMPERIAL", prefs.getString("pref_weather_unit", null));
        assertTrue(handedToService("com.example.quatedex.action.SET_WEATHER_UNIT"));
    }

    /**
     * With the weather on for a stored city, a unit changed in the settings sheet leaves the city's name where the
     * location page reads it: the page opens after the change (it had been handed the unit as the name, and stopped).
     */
    @Test
    public void afterAUnitChangeTheLocationPageOpens() throws Exception {
        prefs.setBoolean(PreferenceStore.constKey, true);
        prefs.setLong("pref_weather_city_id", 1234L);
        prefs.setString("pref_weather_city_name", "City 1234");
        AppScreens screens = new AppScreens();
        WeatherMainFragment weather = (WeatherMainFragment) screens.go(R.id.stepsFragment);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        Shadows.shadowOf(screens.activity).clickMenuItem(R.id.action_settings);
        ShadowLooper.idleMainLooper();
        BottomSheetWeatherSettingDialogFragment sheet = (BottomSheetWeatherSettingDialogFragment) screens.top();
        sheet.getView().findViewById(R.id.BottomSheetWeatherUnitSettingButtonImperial).performClick();
        sheet.getView().findViewById(2131362083).performClick(); // the sheet's save button
        ShadowLooper.idleMainLooper();
        assertEquals("IMPERIAL", String.valueOf(weather.viewModel.units.getValue()));

        WeatherLocationFragment page = locationPage(weather);
        assertTrue(page.isResumed());
    }

    /**
     * Push to the watch: the periodic work's pass, which WorkerMiB hands to the app's receiver (DO_WORK_SERVICE), sends
     * the weather to a linked watch (SET_WEATHER); the watch's half of it can't load here (README).
     */
    @Test
    public void thePeriodicPassSendsTheWeatherToALinkedWatch() throws Exception {
        SharedHolder.getAppState().device = DeviceModel.WATCH_A; // a watch recognised by its name
        SharedHolder.getAppState().connectedLastTime = 1L; // and linked
        Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        prefs.setLong("pref_fetch_activity_last_time", System.currentTimeMillis()); // its records were fetched just now
        hu.selronia.quatedex.WorkerMiB.lastRunTime = 0L;
        app.sendBroadcast(new Intent("hu.selronia.quatedex.action.DO_WORK_SERVICE")
                .setClass(app, hu.selronia.quatedex.AndroidBroadcastReceiver.class));
        ShadowLooper.idleMainLooper();
        assertNull(hu.selronia.quatedex.ScreenSteps.sentToService("com.example.quatedex.action.FETCH")); // not again so soon
        assertTrue(handedToService("com.example.quatedex.action.SET_WEATHER"));
    }

    /** Turns the weather screen to its location page. */
    private static WeatherLocationFragment locationPage(WeatherMainFragment weather) {
        weather.binding.pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        WeatherLocationFragment page = null;
        for (Fragment shown : weather.getChildFragmentManager().getFragments()) {
            if (shown instanceof WeatherLocationFragment) {
                page = (WeatherLocationFragment) shown;
            }
        }
        return page;
    }

    /** Whether the action went to a service, straight or through the main process's hand-over broadcast. */
    private boolean handedToService(String action) {
        if (hu.selronia.quatedex.ScreenSteps.sentToService(action) != null) {
            return true;
        }
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (action.equals(started.getAction())) {
                return true;
            }
        }
        return false;
    }
}

