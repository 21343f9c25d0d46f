package collection;

import androidx.collection.ArrayMap;

/** A small-footprint map (androidx ArrayMap) sized for its expected number of entries. */
public class LockMap<K, V> extends ArrayMap<K, V> {
    public LockMap(int capacity) {
        super(capacity);
    }
}
