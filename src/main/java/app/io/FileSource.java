/*
 * Each source keeps its own position on a file that sources and sinks may share, so each read
 * seeks and reads within one block synchronized on the handle; close releases through
 * FileSink.release.
 */
package app.io;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/** Reads the file of a DurationFormatter handle from the given position onward (-1 at its end). */
public final class FileSource implements Source {
    public final DurationFormatter handle;
    public long position;
    private boolean closed;

    public FileSource(DurationFormatter handle, long position) {
        this.handle = handle;
        this.position = position;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // At most 8192 bytes per call, so the cast cannot overflow: a request for 20000 reads
        // 8192.
        byte[] bytes = new byte[(int) Math.min(byteCount, 8192)];
        int read;
        synchronized (handle) {
            handle.file.seek(position);
            read = handle.file.read(bytes);
        }
        if (read <= 0) {
            return -1;
        }
        sink.write(bytes, 0, read);
        position += read;
        return read;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // Set first so a second close cannot lower the handle's count twice.
        closed = true;
        FileSink.release(handle);
    }
}
