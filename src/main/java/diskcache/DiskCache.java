package diskcache;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * Files kept under a directory, valueCount files per key. An editor writes the dirty files of an
 * entry; completing the edit moves them over the clean ones or, on failure, drops them.
 */
public final class DiskCache {
    public final File directory;
    public final int valueCount;
    public final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /**
     * Ends the edit that editor holds on one of the entries; an editor that holds none throws.
     */
    public static void completeEdit(DiskCache cache, Object editor, boolean success) throws IOException {
        synchronized (cache) {
            CacheEntry entry = null;
            for (CacheEntry e : cache.entries.values()) {
                if (e.currentEditor == editor) {
                    entry = e;
                    break;
                }
            }
            if (entry == null) {
                throw new IllegalStateException();
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.dirtyFiles[i];
                if (success) {
                    if (dirty.exists()) {
                        File clean = entry.cleanFiles[i];
                        if (clean.exists() && !clean.delete()) {
                            throw new IOException("could not delete " + clean);
                        }
                        if (!dirty.renameTo(clean)) {
                            throw new IOException("could not rename " + dirty + " to " + clean);
                        }
                    }
                } else if (dirty.exists() && !dirty.delete()) {
                    throw new IOException("could not delete " + dirty);
                }
            }
            entry.currentEditor = null;
            if (success) {
                entry.readable = true;
            } else if (!entry.readable) {
                cache.entries.remove(entry.key);
            }
        }
    }
}
