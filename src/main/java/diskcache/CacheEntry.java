package diskcache;

import java.io.File;

/**
 * One key of a DiskCache: its committed (clean) files, the files being written (dirty), whether it
 * has been committed once (readable) and the editor writing it, if any.
 */
public final class CacheEntry {
    public final String key;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public Object currentEditor;

    public CacheEntry(DiskCache cache, String key) {
        this.key = key;
        cleanFiles = new File[cache.valueCount];
        dirtyFiles = new File[cache.valueCount];
        for (int i = 0; i < cache.valueCount; i++) {
            cleanFiles[i] = new File(cache.directory, key + "." + i);
            dirtyFiles[i] = new File(cache.directory, key + "." + i + ".tmp");
        }
    }
}
