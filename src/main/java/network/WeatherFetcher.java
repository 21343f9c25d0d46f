/*
 * Fetches weather for a position or for the stored city as a chain: a current-weather request
 * followed by two continuation steps. Each JSON answer is parsed into WeatherEntry rows; after the
 * last answer the rows are written to the cache and the outcome is broadcast inside the app.
 * prepare loads the server, units and context and must run before any request is built, which both
 * update methods do first. Requests, continuations and the completion listener all run on one
 * shared single-thread executor. Mode 2 picks one request shape and any other mode the other.
 */
package network;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import hu.selronia.quatedex.db.WeatherEntry;
import weather.api.CacheWriteTask;
import weather.api.ForecastContinuation;
import weather.api.ForecastFetchContinuation;
import weather.api.ForecastRangeContinuation;
import weather.api.LocationForecastContinuation;
import weather.api.UnitSystem;
import weather.api.WeatherEndpoint;
import weather.api.WeatherRequestType;

/**
 * Fetches current weather and forecasts from the selected provider (mode 3: OpenWeatherMap's
 * request shape, mode 2: AccuWeather's) at the server that "pref_weather_server_url" names,
 * and turns each answer into hh_weather rows (CURRENT, FORECAST, DAILY).
 */
public final class WeatherFetcher {
    public static final String KEY_SERVER_URL = "pref_weather_server_url";
    public static final String ACTION_RESULT = "com.example.bandapp.action.WEATHER_REFRESH_RESULT";
    public static final String EXTRA_RESULT = "com.example.bandapp.extra.WEATHER_REFRESH_RESULT";
    /**
     * Static, so it is shared by every fetcher: the requests of two fetches queue behind each
     * other.
     */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Copied into the result broadcast's show-message extra.
     */
    public final boolean forceUiMessage;
    public final int mode;
    /**
     * Metric until prepare reads the stored unit.
     */
    public UnitSystem units = UnitSystem.METRIC;
    public String serverUrl;
    /**
     * Rows from each successful answer accumulate here, so the cache write after the last answer
     * gets all of them.
     */
    public final ArrayList<WeatherEntry> entries = new ArrayList<>();
    public Context context;
    /**
     * Set on the first failure, so -1 is broadcast only once even if later tasks fail too.
     */
    public boolean failed;

    public WeatherFetcher(boolean forceUiMessage, int mode) {
        this.forceUiMessage = forceUiMessage;
        this.mode = mode;
    }

    /** One answer: its rows, and whether it is the last request of the chain. */
    public static final class Response {
        public final List<WeatherEntry> entries;
        /**
         * Only an answer built with last set leads to the cache write and the final broadcast in
         * onComplete.
         */
        public final boolean last;

        public Response(List<WeatherEntry> entries, boolean last) {
            this.entries = entries;
            this.last = last;
        }
    }

    /** Reads the server, units and context for a chain from the preferences. */
    public void prepare(Context context, PreferenceStore preferenceStore) {
        // The application context, so the fetcher holds no shorter-lived context between the
        // chain's steps.
        this.context = context.getApplicationContext();
        this.serverUrl = preferenceStore.getString(KEY_SERVER_URL, null);
        // The stored unit must be the name of a UnitSystem constant; valueOf throws
        // IllegalArgumentException for any other string.
        this.units = UnitSystem.valueOf(preferenceStore.getString("pref_weather_unit", UnitSystem.METRIC.name()));
    }

    /**
     * The weather service's fetch for a position (WEATHER_GPS): the current weather for that latitude/longitude,
     * then the hourly forecast and the days' forecast for the city the answer named (stored by onComplete);
     * the days end the chain.
     */
    public void updateByGps(Context context, PreferenceStore preferenceStore, double latitude, double longitude) {
        prepare(context, preferenceStore);
        // Both branches start with a current-weather request that is not marked last.
        if (mode == 2) {
            chain(buildAccuRequest(context, false, WeatherRequestType.CURRENT, null, 0L, latitude, longitude, units),
                    new ForecastRangeContinuation(this, preferenceStore, 0), new ForecastRangeContinuation(this, preferenceStore, 3));
        } else {
            chain(buildOwmRequest(context, false, WeatherEndpoint.CURRENT, null, 0L, latitude, longitude, units),
                    new LocationForecastContinuation(this, preferenceStore, 1), new LocationForecastContinuation(this, preferenceStore, 0));
        }
    }

    /** The same for the stored city (WEATHER_CITY_ID): its id, or its name when no id is stored. */
    public void updateByCityId(Context context, PreferenceStore preferenceStore) {
        prepare(context, preferenceStore);
        // Both values are passed on; appendLocation uses the name only when the id is 0.
        String cityName = preferenceStore.getWeatherCityName();
        long cityId = preferenceStore.getWeatherCityId();
        if (mode == 2) {
            // Double.MAX_VALUE for both coordinates means no position, so the request falls back
            // to the city.
            chain(buildAccuRequest(context, false, WeatherRequestType.CURRENT, cityName, cityId, Double.MAX_VALUE, Double.MAX_VALUE, units),
                    new ForecastRangeContinuation(this, preferenceStore, 0), new ForecastContinuation(this, preferenceStore, cityName, cityId, 1));
        } else {
            chain(buildOwmRequest(context, false, WeatherEndpoint.CURRENT, cityName, cityId, Double.MAX_VALUE, Double.MAX_VALUE, units),
                    new ForecastFetchContinuation(this, cityName, cityId, 0), new ForecastFetchContinuation(this, cityName, cityId, 3));
        }
    }

    /** Each continuation takes the answer before it (onComplete) and asks for the next part; the last answer ends the chain. */
    void chain(Task current, Continuation forecast, Continuation days) {
        // continueWithTask hands each continuation the finished task before it, whether it
        // succeeded or failed; the listener receives only the task that the last continuation
        // returns.
        current.continueWithTask(EXECUTOR, forecast).continueWithTask(EXECUTOR, days)
                .addOnCompleteListener(EXECUTOR, task -> onComplete((Task) task));
    }

    /** An OpenWeatherMap request: by latitude/longitude when given, else by city id, else by city name. */
    public Task buildOwmRequest(Context context, boolean last, WeatherEndpoint endpoint, String cityName, long cityId,
                                double latitude, double longitude, UnitSystem units) {
        // The query is the endpoint's parameter name, a question mark, the location and then the
        // units; city id 42 gives that name followed by "?id=42&units=" and the unit's parameter
        // name.
        StringBuilder query = new StringBuilder(endpoint.getUrlParameterName()).append('?');
        appendLocation(query, cityName, cityId, latitude, longitude);
        query.append("&units=").append(units.getParameterName());
        // The type tags every parsed row: CURRENT for current weather, DAILY for the 16-day
        // endpoint, FORECAST for any other endpoint.
        String type = endpoint == WeatherEndpoint.CURRENT ? "CURRENT"
                : endpoint == WeatherEndpoint.FORECAST_16_DAY ? "DAILY" : "FORECAST";
        return request(query.toString(), type, last);
    }

    /** An AccuWeather request of the given type, located as buildOwmRequest is. */
    public Task buildAccuRequest(Context context, boolean last, WeatherRequestType requestType, String cityName, long cityId,
                                 double latitude, double longitude, UnitSystem units) {
        StringBuilder query = new StringBuilder(requestType.getUrlParameterName()).append('?');
        appendLocation(query, cityName, cityId, latitude, longitude);
        // metric=true for every unit system except IMPERIAL, which sends metric=false.
        query.append("&metric=").append(units != UnitSystem.IMPERIAL);
        // DAILY for the 5-day type, FORECAST for the 12-hour type, CURRENT for any other type.
        String type = requestType == WeatherRequestType.FORECAST_5_DAY ? "DAILY"
                : requestType == WeatherRequestType.FORECAST_12_HOUR ? "FORECAST" : "CURRENT";
        return request(query.toString(), type, last);
    }

    private static void appendLocation(StringBuilder query, String cityName, long cityId, double latitude, double longitude) {
        // A position is used only when both coordinates differ from Double.MAX_VALUE, the
        // no-position value.
        if (latitude != Double.MAX_VALUE && longitude != Double.MAX_VALUE) {
            query.append("lat=").append(latitude).append("&lon=").append(longitude);
        } else if (cityId != 0L) {
            // A city id of 0 counts as no id.
            query.append("id=").append(cityId);
        } else {
            try {
                // A null name is sent as an empty query; the name is URL-encoded, so a space
                // becomes "+".
                query.append("q=").append(URLEncoder.encode(cityName == null ? "" : cityName, "UTF-8"));
            } catch (IOException e) {
                // Encoding by charset name declares UnsupportedEncodingException, an IOException,
                // although every Java platform supports UTF-8.
                throw new IllegalStateException(e);
            }
        }
    }

    private Task request(String query, String type, boolean last) {
        // The server is read when the request is built, so a later prepare does not change a
        // request already made.
        String base = serverUrl;
        return Tasks.call(EXECUTOR, () -> {
            // A missing server fails the task instead of throwing from the build method.
            if (base == null || base.isEmpty()) {
                throw new IOException("No weather server set");
            }
            // A slash is inserted only when the base does not already end with one.
            String body = get(base.endsWith("/") ? base + query : base + "/" + query);
            // A JSONException from parsing also fails the task.
            return new Response(parse(body, type), last);
        });
    }

    static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Connecting and each read wait at most 15 seconds before throwing.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // Any status but 200 fails, including other 2xx codes such as 204, and the message
            // gives the code and the address.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                // The whole body is collected in memory 4096 bytes at a time and then decoded as
                // UTF-8.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and on failure alike.
            connection.disconnect();
        }
    }

    /**
     * An answer is {"city":{id,name,lat,lon,sunrise,sunset}, "list":[{dt,temp,temp_min,temp_max,humidity,
     * weather_id,main,description,clouds,wind_speed,wind_deg,rain,snow,pop,uvi}]}: one row per list item.
     */
    static List<WeatherEntry> parse(String body, String type) throws JSONException {
        JSONObject root = new JSONObject(body);
        // city with its id, name, lat and lon, list, and each item's dt, temp, temp_min and
        // temp_max are required (a missing one throws JSONException); other fields fall back to 0
        // or null.
        JSONObject city = root.getJSONObject("city");
        JSONArray list = root.getJSONArray("list");
        ArrayList<WeatherEntry> rows = new ArrayList<>(list.length());
        // One calendar in the default time zone splits each time into its date fields.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // dt is in seconds; the row keeps milliseconds.
            long time = item.getLong("dt") * 1000L;
            calendar.setTimeInMillis(time);
            // pop is a fraction that is stored as a rounded percent: 0.374 gives 37.
            int pop = (int) Math.round(item.optDouble("pop", 0.0) * 100.0);
            // Calendar counts months from 0, so +1 gives 1 to 12; sunrise and sunset also go from
            // seconds to milliseconds and are 0 when absent.
            rows.add(new WeatherEntry(0L, time, calendar.get(Calendar.YEAR), calendar.get(Calendar.WEEK_OF_YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), type,
                    city.getLong("id"), city.getString("name"), city.getDouble("lat"), city.getDouble("lon"),
                    (float) item.getDouble("temp"), (float) item.getDouble("temp_min"), (float) item.getDouble("temp_max"),
                    item.optInt("humidity"), (byte) item.optInt("weather_id"), item.optInt("weather_id"),
                    item.optString("main", null), item.optString("description", null), item.optInt("clouds"),
                    (float) item.optDouble("wind_speed", 0.0), (float) item.optDouble("wind_deg", 0.0),
                    (float) item.optDouble("rain", 0.0), "mm", pop, (float) item.optDouble("snow", 0.0), "mm", pop,
                    city.optLong("sunrise") * 1000L, city.optLong("sunset") * 1000L, item.optInt("uvi")));
        }
        return rows;
    }

    /**
     * Takes one finished request of the chain: its rows are kept, a failure ends the chain; after the last
     * request, the result is broadcast (1 with rows, -1 on failure).
     */
    public void onComplete(Task task) {
        // A cancelled chain ends without a broadcast.
        if (task.isCanceled()) {
            return;
        }
        if (!task.isSuccessful()) {
            // Only the first failure broadcasts -1.
            if (!failed) {
                failed = true;
                sendResult(-1);
            }
            return;
        }
        Response response = (Response) task.getResult();
        entries.addAll(response.entries);
        PreferenceStore preferences = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore();
        // Only an answer whose first row is current weather updates the stored city; forecast
        // answers leave it as it is.
        if (!response.entries.isEmpty() && "CURRENT".equals(response.entries.get(0).type)) {
            // the city the provider found: the forecast, the screens and later refreshes (WEATHER_CITY_ID) use it
            preferences.setLong("pref_weather_city_id", response.entries.get(0).cityId);
            preferences.setString("pref_weather_city_name", response.entries.get(0).cityName);
        }
        // Answers before the last are only gathered.
        if (response.last) {
            if (!entries.isEmpty()) {
                // the city's earlier rows give way to the new ones before the screens are told
                new CacheWriteTask(entries, 0).run();
                // The fetch time is saved only when rows were written.
                preferences.setLong(PreferenceStore.KEY_LAST_FETCH_TIME, System.currentTimeMillis());
            }
            // A last answer with no rows gathered reports -1, the same as a failure.
            sendResult(entries.isEmpty() ? -1 : 1);
        }
    }

    void sendResult(int result) {
        // If prepare has not run there is no context to broadcast from, so the result is dropped.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_RESULT);
        // Limited to the app's own package, so only its own receivers get the result.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra("com.example.bandapp.extra.WEATHER_SHOW_WEATHER_MESSAGE", forceUiMessage);
        context.sendBroadcast(intent);
    }
}
