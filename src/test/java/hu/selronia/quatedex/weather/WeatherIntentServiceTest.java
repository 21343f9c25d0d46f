package hu.selronia.quatedex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import fakeweather.FakeWeatherServer;
import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.db.WeatherEntry;

/** The weather refresh as the app starts it: WeatherIntentService with the provider stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class WeatherIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FakeWeatherServer server;
    private PreferenceStore preferences;

    @Before
    public void setUp() throws Exception {
        server = new FakeWeatherServer();
        preferences = ((AppComponent) app).getPreferenceStore();
        preferences.setString("pref_weather_server_url", server.url());
    }

    @After
    public void tearDown() {
        server.close();
        preferences.remove("pref_weather_provider");
        preferences.remove("pref_weather_city_id");
        preferences.remove("pref_weather_latitude");
        preferences.remove("pref_weather_longitude");
    }

    /** Starts the service as WeatherIntentService.startServiceOrForeground asks Android to, and waits for its result. */
    private int refresh(Intent intent) throws InterruptedException {
        WeatherIntentService.startServiceOrForeground(app, intent.setClass(app, WeatherIntentService.class));
        return runStarted();
    }

    private int runStarted() throws InterruptedException {
        Intent started;
        do {
            started = Shadows.shadowOf(app).getNextStartedService();
        } while (!WeatherIntentService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildIntentService(WeatherIntentService.class, started).create().handleIntent();
        // the fetch runs on the fetcher's own thread: up to 30 s on a loaded machine
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> refreshResult() != null);
        Intent sent = refreshResult();
        Shadows.shadowOf(app).clearBroadcastIntents();
        return sent == null ? 0 : sent.getIntExtra("com.example.bandapp.extra.WEATHER_REFRESH_RESULT", 0);
    }

    private Intent refreshResult() {
        // A copy: threads that earlier tests left running may broadcast meanwhile.
        for (Intent sent : new ArrayList<>(Shadows.shadowOf(app).getBroadcastIntents())) {
            if ("com.example.bandapp.action.WEATHER_REFRESH_RESULT".equals(sent.getAction())) {
                return sent;
            }
        }
        return null;
    }

    private List<Long> storedCities() {
        List<Long> cities = new ArrayList<>();
        try (Cursor cursor = ((AppComponent) app).getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT DISTINCT city_id FROM hh_weather")) {
            while (cursor.moveToNext()) {
                cities.add(cursor.getLong(0));
            }
        }
        return cities;
    }

    /**
     * Weather by city with location refused: Android 14 lets no service of type location into the foreground without a
     * location permission, and the refresh is always started as a foreground service. The service's type is the
     * connected device's, whose Bluetooth permission it checks before it goes to the foreground.
     */
    @Test
    public void withLocationRefusedTheServicesForegroundTypeStillLetsItStart() throws Exception {
        android.content.pm.ServiceInfo service = app.getPackageManager().getServiceInfo(
                new android.content.ComponentName(app, WeatherIntentService.class), 0);
        assertEquals(android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE, service.getForegroundServiceType());
    }

    @Test
    public void gpsRefreshStoresTheCurrentWeatherOfThePosition() throws Exception {
        int result = refresh(new Intent("com.example.bandapp.action.WEATHER_GPS")
                .putExtra("com.example.bandapp.extra.WEATHER_GPS_LATITUDE", 46.25)
                .putExtra("com.example.bandapp.extra.WEATHER_GPS_LONGITUDE", 20.15));

        assertEquals(1, result);
        assertTrue(server.requests.get(0).startsWith("weather?lat=46.25&lon=20.15"));
        WeatherEntry current = ((AppComponent) app).getDatabase().getSleepDao().getLatestSleepValue();
        assertEquals("CURRENT", current.type);
        assertEquals(46.25, current.locationLatitude, 0.001);
        // the forecasts are asked for the city that the provider's current weather named (read as served), which is kept for later
        long city = com.google.gson.JsonParser.parseString(new String(new java.net.URL(server.url() + server.requests.get(0))
                .openStream().readAllBytes())).getAsJsonObject().getAsJsonObject("city").get("id").getAsLong();
        assertEquals(city, current.cityId);
        assertEquals(city, preferences.getWeatherCityId());
        assertEquals("City 46.25,20.15", preferences.getWeatherCityName());
        assertEquals(List.of("forecast?id=" + city + "&units=metric", "forecast/daily?id=" + city + "&units=metric"),
                server.requests.subList(1, 3));
    }

    /** A refresh for another city replaces the stored one; AccuWeather without its licence is refused, and a failed fetch keeps the stored weather. */
    @Test
    public void aRefreshForAnotherCityReplacesTheStoredOneAndARefusedOrFailedOneKeepsIt() throws Exception {
        refresh(new Intent("com.example.bandapp.action.WEATHER_GPS")
                .putExtra("com.example.bandapp.extra.WEATHER_GPS_LATITUDE", 10.0)
                .putExtra("com.example.bandapp.extra.WEATHER_GPS_LONGITUDE", 10.0));
        preferences.setLong("pref_weather_city_id", 77L);
        assertEquals(1, refresh(new Intent("com.example.bandapp.action.WEATHER_CITY_ID")));
        assertEquals("forecast?id=77&units=metric", server.requests.get(4));
        assertEquals(List.of(77L), storedCities());

        preferences.setString("pref_weather_provider", "ACCU_WEATHER");
        assertEquals(-2, refresh(new Intent("com.example.bandapp.action.WEATHER_CITY_ID")));
        assertEquals(6, server.requests.size());

        preferences.remove("pref_weather_provider");
        server.failWith = 503;
        assertEquals(-1, refresh(new Intent("com.example.bandapp.action.WEATHER_CITY_ID")));
        assertEquals(List.of(77L), storedCities());
    }

    /**
     * A broken answer (cut-off JSON), to the first request or to the forecast after the current weather came, ends the
     * refresh with -1, and the stored weather stays whole (none of the refresh's rows is written).
     */
    @Test
    public void aMalformedAnswerEndsTheRefreshAndKeepsTheStoredWeather() throws Exception {
        preferences.setLong("pref_weather_city_id", 77L);
        assertEquals(1, refresh(new Intent("com.example.bandapp.action.WEATHER_CITY_ID")));
        long stored = storedRows();
        for (String broken : new String[] {"weather", "forecast"}) {
            server.malformed = broken;
            assertEquals(broken, -1, refresh(new Intent("com.example.bandapp.action.WEATHER_CITY_ID")));
            assertEquals(broken, stored, storedRows());
        }
    }

    private long storedRows() {
        try (Cursor cursor = ((AppComponent) app).getDatabase().getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM hh_weather")) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void aLocationFixFarFromTheStoredPlaceRefreshesTheWeatherThereANearOneOnlyMovesThePlace() throws Exception {
        preferences.setFloat("pref_weather_latitude", 47.5f);
        preferences.setFloat("pref_weather_longitude", 19.0f);
        preferences.setLong(PreferenceStore.PREF_WEATHER_LOCATION_LIMIT, 5000L);

        locationFix(47.501, 19.001);
        assertEquals(47.501f, preferences.getFloat("pref_weather_latitude", 0f), 0.0001f);
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            assertNotEquals(WeatherIntentService.class.getName(), started.getComponent().getClassName());
        }

        locationFix(46.25, 20.15);
        assertEquals(1, runStarted());
        assertEquals(46.25, ((AppComponent) app).getDatabase().getSleepDao().getLatestSleepValue().locationLatitude, 0.001);
    }

    /**
     * Android refuses the foreground start from the background (API 31+): with the notification listener bound and
     * no foreground service running, the refresh is handed to the listener's thread, which runs it as the weather
     * service would.
     */
    @Test
    public void aRefreshAndroidRefusesToStartInTheForegroundRunsOnTheNotificationListenersThread() throws Exception {
        android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new android.content.ComponentName(app, hu.selronia.quatedex.AndroidNotificationListenerService.class).flattenToString());
        org.robolectric.android.controller.ServiceController<hu.selronia.quatedex.AndroidNotificationListenerService> listener =
                Robolectric.buildService(hu.selronia.quatedex.AndroidNotificationListenerService.class).create();
        listener.get().onListenerConnected();
        hu.selronia.quatedex.ForegroundIntentService.running = false;
        android.content.ContextWrapper inBackground = new android.content.ContextWrapper(app) {
            @Override
            public android.content.ComponentName startForegroundService(Intent service) {
                throw new android.app.ForegroundServiceStartNotAllowedException("app is in the background");
            }
        };
        try {
            WeatherIntentService.startServiceOrForeground(inBackground, new Intent(app, WeatherIntentService.class)
                    .setAction("com.example.bandapp.action.WEATHER_GPS")
                    .putExtra("com.example.bandapp.extra.WEATHER_GPS_LATITUDE", 46.25)
                    .putExtra("com.example.bandapp.extra.WEATHER_GPS_LONGITUDE", 20.15));
            Shadows.shadowOf(((android.os.HandlerThread) hu.selronia.quatedex.AndroidNotificationListenerService
                    .getLooperHolder().handlerThread).getLooper()).idle();
            hu.selronia.quatedex.ScreenSteps.waitFor(() -> refreshResult() != null);

            Intent sent = refreshResult();
            assertEquals(1, sent == null ? 0 : sent.getIntExtra("com.example.bandapp.extra.WEATHER_REFRESH_RESULT", 0));
            assertEquals(46.25, ((AppComponent) app).getDatabase().getSleepDao().getLatestSleepValue().locationLatitude, 0.001);
        } finally {
            listener.get().onListenerDisconnected();
            listener.destroy();
        }
    }

    /** The fused location provider's update, delivered to the app's receiver by its PendingIntent. */
    private void locationFix(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        app.sendBroadcast(new Intent("hu.selronia.quatedex.action.WEATHER_LOCATION")
                .setClass(app, AndroidBroadcastReceiver.class)
                .putExtra("com.google.android.location.LOCATION", location));
        ShadowLooper.idleMainLooper();
    }
}
