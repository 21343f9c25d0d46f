/*
 * Holds an array of files together with an integer version, both set once.
 */
package cache;

import java.io.File;

public final class FileSet {

    public final File[] files;
    public final int version;

    public FileSet(File[] files, int version) {
        this.files = files;
        this.version = version;
    }
}
