package core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Temporary files for data on its way to the watch. */
public final class FileHelper {

    private FileHelper() {
    }

    /** Writes bytes to a new file in the cache folder and returns its path. */
    public static String writeTempFile(Context context, byte[] bytes) {
        try {
            File file = File.createTempFile("upload", ".bin", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
