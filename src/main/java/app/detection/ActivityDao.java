package app.detection;

import org.json.JSONException;
import org.json.JSONObject;

/** A view's place on screen as JSON: x, y, width and height in pixels. */
public final class ActivityDao {
    private ActivityDao() {
    }

    public static JSONObject boundsJson(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
