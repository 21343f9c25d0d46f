package app.process;

import app.support.PrefKeys;

/**
 * Keyed store; DelegatingStore forwards its reads to one of these.
 */
public interface KeyValueStore {
    StorageDirs get(String str);

    boolean contains(String str);

    boolean isReady();

    void put(String str, long j, PrefKeys prefKeys);
}
