package app.io;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/**
 * Writes to the file of a DurationFormatter handle from its start onward; closing it gives the
 * handle's count back and closes the file once the handle is closed and nothing else uses it.
 */
public final class FileSink implements Sink {
    public final DurationFormatter handle;
    public long position;
    private boolean closed;

    public FileSink(DurationFormatter handle) {
        this.handle = handle;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        byte[] bytes = source.readByteArray(byteCount);
        synchronized (handle) {
            handle.file.seek(position);
            handle.file.write(bytes);
        }
        position += bytes.length;
    }

    @Override
    public void flush() throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        handle.file.getFD().sync();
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
        closed = true;
        release(handle);
    }

    static void release(DurationFormatter handle) throws IOException {
        ReentrantLock lock = handle.lock;
        lock.lock();
        try {
            handle.openCount--;
            if (handle.openCount != 0 || !handle.closed) {
                return;
            }
        } finally {
            lock.unlock();
        }
        handle.file.close();
    }
}
