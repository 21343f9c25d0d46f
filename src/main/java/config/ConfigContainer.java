package config;

import org.json.JSONArray;
import org.json.JSONObject;

/** A fetched remote-config template: the parameter values, the rollouts and the template version. */
public final class ConfigContainer {
    public JSONObject values = new JSONObject();
    public JSONArray rollouts = new JSONArray();
    public long templateVersion;
}
