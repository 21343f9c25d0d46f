package storage;

import java.io.File;
import java.util.List;

/** Empties the cache folders. */
public final class CacheCleaner {
    /** Deletes each file, and each folder with all it holds. */
    public static void clean(List<File> files) {
        for (File file : files) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    clean(CacheDirs.asList(children));
                }
            }
            file.delete();
        }
    }
}
