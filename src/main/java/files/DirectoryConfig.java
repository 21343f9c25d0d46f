package files;

import java.io.File;

import access.StoreAccessor;

/** The directories of one crash-report session, read through TypedDelegate's StorageDirs role. */
public final class DirectoryConfig {
    public File backupDir;
    public File cacheDir;
    public File dataDir;
    public File externalDir;
    public File tempDir;
    public StoreAccessor completeListener;
}
