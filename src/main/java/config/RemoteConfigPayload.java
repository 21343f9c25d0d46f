package config;

import org.json.JSONObject;

/**
 * A fetched remote configuration as it is written to its file: the JSON document in data.
 */
public final class RemoteConfigPayload {
    public final JSONObject data;

    public RemoteConfigPayload(JSONObject data) {
        this.data = data;
    }
}
