package collection;

import java.util.HashMap;

/** A table from a key (a resource's signature) to what was stored for it first. */
public final class StringIndex {
    private final HashMap<Object, Object> entries;

    public StringIndex(int capacity) {
        entries = new HashMap<>(capacity);
    }

    public Object get(Object key) {
        return entries.get(key);
    }

    /** Stores value under key. */
    public void store(Object value, Object key) {
        entries.put(key, value);
    }

    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }
}
