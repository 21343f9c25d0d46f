/*
 * Declares a flushable byte destination that consumes a byte count from an okio Buffer and exposes
 * its timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    void write(long byteCount, okio.Buffer source);

    void close();

    okio.Timeout timeout();

    @Override
    void flush() throws IOException;
}
