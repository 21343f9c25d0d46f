package storage;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The folders of a file cache: its own folder and that of its temporary files. */
public final class CacheDirs {
    public Object directory;
    public Object tempDir;

    /** The files of a listing; a folder that could not be listed (null) gives none. */
    public static List<File> asList(File[] files) {
        return files != null ? Arrays.asList(files) : Collections.emptyList();
    }
}
