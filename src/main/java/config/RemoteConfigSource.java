package config;

/** Holds one set of configs (the active or the default ones); null until one is stored. */
public final class RemoteConfigSource {
    private volatile ConfigContainer payload;

    public ConfigContainer getPayload() {
        return payload;
    }
}
