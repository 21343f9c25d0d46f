package app.process;

import app.support.ViewModelStoreHolder;

import java.io.File;

/**
 * Files and storage that KeyValueStore.get returns for a key.
 */
public interface StorageDirs {
    File cacheDir();

    File directory();

    File externalDir();

    File backupDir();

    File file();

    File dataFile();

    ViewModelStoreHolder storage();
}
