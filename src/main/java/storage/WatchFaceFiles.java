package storage;

import java.io.File;

import app.ui3.FontLoader;

/**
 * Where the watch-face export works: the folder of the stored faces (FontLoader's) and the name of
 * the cache folder that holds the export's zip archive.
 */
public final class WatchFaceFiles {
    /** The folder, in the external cache, of the archive the export writes. */
    public static final String BACKUP_DIR_NAME = "wf_bin_backup";

    private WatchFaceFiles() {
    }

    public static File getWatchFaceDir() {
        return FontLoader.getWatchFaceDir();
    }
}
