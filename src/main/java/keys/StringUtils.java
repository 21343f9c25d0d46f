package keys;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value pairs with a cap on the number of keys (64) and on the length of each key and value.
 */
public final class StringUtils {
    public static final int MAX_ENTRIES = 64;

    private final Map<String, String> entries = new HashMap<>();
    public final int maxLength;

    public StringUtils(int maxLength) {
        this.maxLength = maxLength;
    }

    private String trim(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        return s.length() > maxLength ? s.substring(0, maxLength) : s;
    }

    /**
     * Sets key to value, trimmed to maxLength. Returns whether anything changed: false for a null
     * key, an unchanged value, or a new key when the map is full.
     */
    public synchronized boolean put(String key, String value) {
        if (key == null) {
            return false;
        }
        String k = trim(key);
        String v = trim(value);
        if (entries.containsKey(k)) {
            String old = entries.get(k);
            if (v == null ? old == null : v.equals(old)) {
                return false;
            }
        } else if (entries.size() >= MAX_ENTRIES) {
            return false;
        }
        entries.put(k, v);
        return true;
    }
}
