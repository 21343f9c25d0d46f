package keystore;

import java.util.HashMap;
import java.util.Map;

/** Custom keys kept in memory; snapshot() is a copy to save. */
public final class EntryTable {
    private final Map<String, String> entries = new HashMap<>();

    public final synchronized Map<String, String> snapshot() {
        return new HashMap<>(entries);
    }
}
