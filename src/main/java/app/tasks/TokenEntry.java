/*
 * Represents a stored token with its app version and creation time, and converts it to and from a
 * JSON string; parse also accepts a bare token string.
 */
package app.tasks;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenEntry {
    public static final int NO_VERSION = 0;
    /**
     * Seven days, which is 604,800,000 milliseconds.
     */
    public static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);
    public final String appVersion;
    public final String token;
    public final long timestamp;

    public TokenEntry(String token, String appVersion, long timestamp) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    public static TokenEntry parse(String str) {
        // Null or empty input yields null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        // A leading brace selects the JSON form; a malformed object or a missing key throws
        // JSONException, which is logged and turns into null.
        if (str.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(str);
                return new TokenEntry(json.getString("token"), json.getString("appVersion"), json.getLong("timestamp"));
            } catch (JSONException e) {
                Log.w("FirebaseInstanceId", "Failed to parse token: " + e);
                return null;
            }
        }

        // Any other text is taken as the token itself, with no app version and timestamp 0.
        return new TokenEntry(str, null, 0L);
    }

    public static String encode(String token, String appVersion, long timestamp) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            Log.w("FirebaseInstanceId", "Failed to encode token: " + e);
            return null;
        }
    }
}
