package settings;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.SignatureComponentHelper;

/** Turns the settings JSON of one settings_version into Settings. */
public interface SettingsTransform {
    Settings parseSettings(SignatureComponentHelper helper, JSONObject json) throws JSONException;
}
