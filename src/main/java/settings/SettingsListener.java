package settings;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.SignatureComponentHelper;

/**
 * Turns a settings JSON object into the Settings it describes.
 */
public interface SettingsListener {
    Settings parseSettings(SignatureComponentHelper supportHelper, JSONObject json) throws JSONException;
}
