/*
 * Wraps a RandomAccessFile as a shared handle from which sources and sinks are opened. A
 * ReentrantLock guards the closed flag and the open count, while the file operations themselves
 * run under the object's monitor. Each opener checks the closed flag and bumps openCount under the
 * lock, and close leaves the file open while that count is non-zero.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class DurationFormatter implements Closeable {
    public boolean closed;
    /**
     * Counts sources and sinks opened from this handle; openSource and openSink increment it under
     * the lock.
     */
    public int openCount;
    public final boolean readWrite;
    public final ReentrantLock lock = new ReentrantLock();
    public final RandomAccessFile file;

    public DurationFormatter(boolean readWrite, RandomAccessFile file) {
        this.readWrite = readWrite;
        this.file = file;
    }

    public static FileSink openSink(DurationFormatter handle) {
        // Sinks need a writable file, so a read-only handle fails here before any lock is taken or
        // count changed.
        if (!handle.readWrite) {
            throw new IllegalStateException("file handle is read-only");
        }
        ReentrantLock reentrantLock = handle.lock;
        reentrantLock.lock();
        try {
            if (handle.closed) {
                throw new IllegalStateException("closed");
            }
            handle.openCount++;
        } finally {
            reentrantLock.unlock();
        }
        return new FileSink(handle);
    }

    public final void close() throws IOException {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // A repeated close returns at once, so the file is closed at most once here.
            if (this.closed) {
                return;
            }
            this.closed = true;
            // The file stays open while sources or sinks still use it.
            if (this.openCount != 0) {
                return;
            }
        } finally {
            reentrantLock.unlock();
        }
        // The lock is released first, so the blocking close runs only under the monitor that also
        // serializes flush and size.
        synchronized (this) {
            this.file.close();
        }
    }

    public final void flush() throws IOException {
        if (!this.readWrite) {
            throw new IllegalStateException("file handle is read-only");
        }
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            reentrantLock.unlock();
        }
        synchronized (this) {
            // Forces the file's buffered data out to the storage device through its descriptor.
            this.file.getFD().sync();
        }
    }

    /**
     * Unlike openSink there is no readWrite check, so read-only handles can still hand out sources
     * starting at the given position.
     */
    public final FileSource openSource(long position) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            this.openCount++;
        } finally {
            reentrantLock.unlock();
        }
        return new FileSource(this, position);
    }

    public final long size() throws IOException {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            reentrantLock.unlock();
        }
        long length;
        synchronized (this) {
            length = this.file.length();
        }
        return length;
    }
}
