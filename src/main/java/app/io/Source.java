/*
 * Declares a closeable byte origin that reads into an okio Buffer and exposes a timeout.
 */
package app.io;

import java.io.Closeable;

public interface Source extends Closeable {
    okio.Timeout timeout();

    long read(long byteCount, okio.Buffer sink);
}
