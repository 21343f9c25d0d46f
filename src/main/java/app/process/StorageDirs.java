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

    // The same directories under the names the merged callback class (TypedDelegate) reads.
    default File tempDir() {
        return directory();
    }

    default File logDir() {
        return file();
    }

    default File dataDir() {
        return dataFile();
    }
}
