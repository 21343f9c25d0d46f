package app.core2;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/**
 * Stream helpers of the watch-face export.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** A buffered stream over the given one, for the many small writes of a zip archive. */
    public static OutputStream wrap(OutputStream out) {
        return new BufferedOutputStream(out);
    }
}
