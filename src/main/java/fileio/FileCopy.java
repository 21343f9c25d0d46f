package fileio;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Copies a file's bytes into an open stream (a zip entry of the watch-face export); the stream
 * stays open.
 */
public final class FileCopy {
    private FileCopy() {
    }

    public static void copy(File source, OutputStream out) throws IOException {
        Files.copy(source.toPath(), out);
    }
}
