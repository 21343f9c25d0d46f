/*
 * Stand-in for the weather provider (OpenWeatherMap / AccuWeather), which can't be had here: a small HTTP
 * server on loopback that answers the app's weather requests with forecasts computed from the request
 * (location, endpoint, units, request time). The app is pointed at it through "pref_weather_server_url".
 */
package fakeweather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FakeWeatherServer implements AutoCloseable {
    private static final String[] CONDITIONS = {"Clear", "Clouds", "Rain", "Snow"};
    private final HttpServer server;
    public final List<String> requests = new ArrayList<>();
    public volatile int failWith;
    /** A request path (e.g. "forecast") that is answered with a cut-off JSON body, as a provider's broken answer. */
    public volatile String malformed;

    public FakeWeatherServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String rawQuery = exchange.getRequestURI().getRawQuery();
        synchronized (requests) {
            requests.add(path + "?" + rawQuery);
        }
        int status = failWith != 0 ? failWith : 200;
        byte[] body = failWith != 0 ? new byte[0] : (path.equals(malformed) ? "{\"city\":" : answer(path, parse(rawQuery)))
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> map = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /** Rows: 1 for current, 3-hourly (40) or hourly (12) forecasts, daily (16 or 5). */
    static String answer(String path, Map<String, String> query) {
        double lat;
        double lon;
        long id;
        String name;
        if (query.containsKey("lat")) {
            lat = Double.parseDouble(query.get("lat"));
            lon = Double.parseDouble(query.get("lon"));
            id = 1000000L + Math.round(Math.abs(lat * 1000)) * 1000 + Math.round(Math.abs(lon * 10)) % 1000;
            name = String.format(Locale.ROOT, "City %.2f,%.2f", lat, lon);
        } else if (query.containsKey("id")) {
            id = Long.parseLong(query.get("id"));
            lat = (id % 180) - 90 + 0.5;
            lon = ((id / 180) % 360) - 180 + 0.5;
            name = "City " + id;
        } else {
            name = query.getOrDefault("q", "");
            id = 2000000L + Math.abs(name.hashCode() % 1000000);
            lat = (id % 180) - 90 + 0.5;
            lon = ((id / 180) % 360) - 180 + 0.5;
        }
        boolean imperial = "imperial".equals(query.get("units")) || "false".equals(query.get("metric"));
        int count;
        long step;
        switch (path) {
            case "forecast": count = 40; step = 3 * 3600L; break;
            case "12hour": count = 12; step = 3600L; break;
            case "forecast/daily": count = 16; step = 86400L; break;
            case "5day": count = 5; step = 86400L; break;
            default: count = 1; step = 0L; break;
        }
        long now = System.currentTimeMillis() / 1000L;
        long start = step == 0 ? now : now - now % step + step;
        StringBuilder json = new StringBuilder();
        json.append(String.format(Locale.ROOT, "{\"city\":{\"id\":%d,\"name\":\"%s\",\"lat\":%.4f,\"lon\":%.4f,\"sunrise\":%d,\"sunset\":%d},\"list\":[",
                id, name, lat, lon, now - now % 86400 + 6 * 3600, now - now % 86400 + 18 * 3600));
        for (int i = 0; i < count; i++) {
            long dt = start + i * step;
            double hour = (dt % 86400) / 3600.0;
            double celsius = 30.0 - Math.abs(lat) * 0.5 + 5.0 * Math.sin((hour - 9.0) / 24.0 * 2 * Math.PI);
            double temp = imperial ? celsius * 9 / 5 + 32 : celsius;
            double spread = imperial ? 5.4 : 3.0;
            int condition = (int) ((id + i) % CONDITIONS.length);
            if (i > 0) {
                json.append(',');
            }
            // weather_id is the app's own weather code (WeatherEntry.weatherId, a byte whose icons and watch types run
            // from -1 to 21): the condition's index
            json.append(String.format(Locale.ROOT,
                    "{\"dt\":%d,\"temp\":%.1f,\"temp_min\":%.1f,\"temp_max\":%.1f,\"humidity\":%d,\"weather_id\":%d,\"main\":\"%s\","
                            + "\"description\":\"%s\",\"clouds\":%d,\"wind_speed\":%.1f,\"wind_deg\":%d,\"rain\":%.1f,\"snow\":%.1f,\"pop\":%.2f,\"uvi\":%d}",
                    dt, temp, temp - spread, temp + spread, 40 + (int) ((id + i) % 50), condition,
                    CONDITIONS[condition], CONDITIONS[condition].toLowerCase(Locale.ROOT), condition * 25,
                    2.0 + condition, (int) ((id * 7 + i * 30) % 360), condition == 2 ? 1.5 : 0.0, condition == 3 ? 2.0 : 0.0,
                    condition >= 2 ? 0.8 : 0.1, (int) Math.max(0, 8 - Math.abs(lat) / 10)));
        }
        return json.append("]}").toString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
