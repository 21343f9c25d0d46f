package collection;

import android.util.LruCache;

/**
 * The in-memory least-recently-used cache that the watch-face image cache extends: entries are
 * weighed by sizeOf and the least recently used go once the total passes maxSize.
 */
public class MemoryLruCache<K, V> extends LruCache<K, V> {
    public MemoryLruCache(int maxSize) {
        super(maxSize);
    }
}
