package keystore;

import java.util.HashMap;
import java.util.Map;

/** Custom keys kept in memory until they are written out; snapshot() is a copy to save. */
public final class EntryTable {
    private final Map<String, String> entries = new HashMap<>();

    public final synchronized void put(String key, String value) {
        entries.put(key, value);
    }

    public final synchronized Map<String, String> snapshot() {
        return new HashMap<>(entries);
    }
}
