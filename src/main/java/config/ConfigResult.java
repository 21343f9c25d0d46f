package config;

/**
 * The outcome of a remote configuration fetch: the payload fetched (null when nothing new came).
 */
public final class ConfigResult {
    public final RemoteConfigPayload payload;

    public ConfigResult(RemoteConfigPayload payload) {
        this.payload = payload;
    }
}
