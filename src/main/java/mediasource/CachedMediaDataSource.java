package mediasource;
// Library code R8 merged in: the ad SDK's video player (its player, video model and cache types are the SDK's own, which no registry serves, and no stand-in rebuilds them); the app never runs it, so the original lines stay unchanged in these comments.

/*
import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;

import cachefile.CacheFileState;
import com.bykv.vk.openvk.IlO.IlO.IlO.EO.Com1_2;

*/
/**
 * Serves reads from a file that a download is still filling, waiting on cacheState.lock until the
 * data arrives.
 */
/*
public final class CachedMediaDataSource extends MediaDataSource implements AutoCloseable {

    public final Com1_2 source;
    public final Context context;
*/
    /**
     * Marks the size as not yet computed; getSize caches its first result here.
     */
    /*
    public long contentLength = -0x80000000;
    public final CacheFileState cacheState;

    public CachedMediaDataSource(Context context, Com1_2 source) {
        this.context = context;
        this.source = source;
        cacheState = new CacheFileState(source);
    }

    // Blocks until the requested position is cached, the download fails or the wait times out.
    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        Thread currentThread;
        int result;
        try {
            result = -1;
            // At the known end of content nothing is read, and -1 signals end of stream.
            if (position != cacheState.totalLength) {
                int waitedMs = 0;
                int read = 0;
                // Once the state is closed, the loop ends and -1 is returned.
                while (!cacheState.closed) {
                    synchronized (cacheState.lock) {
                        File completeFile = cacheState.completeFile;
                        // The finished file is used if it exists; otherwise only bytes already
                        // written to the temp file can be read.
                        if (position < (completeFile.exists() ? completeFile.length() : cacheState.tempFile.length())) {
                            cacheState.dataFile.seek(position);
                            read = cacheState.dataFile.read(buffer, offset, size);
                        } else {
                            // Polls every 33 ms. After 20000 ms of counted waiting, the read times
                            // out.
                            waitedMs += 33;
                            cacheState.lock.wait(33L);
                        }
                    }
                    if (read > 0) {
                        result = read;
                        break;
                    }
                    // Fails when the source's IlO() check is true and the status is not -100, but
                    // the download has not succeeded or the length is still unknown.
                    if (cacheState.source.IlO() && cacheState.status != -100
                            && (!cacheState.succeeded || cacheState.totalLength == -1L)) {
                        throw new IOException();
                    }
                    if (waitedMs >= 20000) {
                        throw new SocketTimeoutException();
                    }
                }
            }
        } catch (Throwable e) {
            // Other failures, including an interrupted wait, become a plain IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException();
        }

        int length = buffer.length;
        currentThread = Thread.currentThread();
        Objects.toString(currentThread);
        return result;

    }

    // Uses the complete file's length, or waits for the download to report the total length.
    @Override
    public long getSize() throws IOException {
        int totalWaitTimeMs;
        if (this.contentLength == -0x80000000) {
            // Reported as unknown without being cached, so a later call tries again.
            if (this.context == null || TextUtils.isEmpty(this.source.zPa())) {
                return -1;
            }
            long length = -1;
            if (!cacheState.completeFile.exists()) {
                synchronized (cacheState.lock) {
                    // Each pass waits 5 ms but counts 15, so the 20000 limit ends after 1334
                    // waits, about 6.7 seconds. On timeout, -1 is cached.
                    totalWaitTimeMs = 0;
                    do {
                        if (cacheState.totalLength != -0x80000000) {
                            length = cacheState.totalLength;
                            break;
                        }
                        totalWaitTimeMs += 15;

                        try {
                            cacheState.lock.wait(5L);
                        } catch (InterruptedException e) {
                            throw new IOException("total length InterruptException");
                        }
                    } while (totalWaitTimeMs <= 20000);
                }
            } else {
                // Recording the finished file's length also fixes the end check in readAt.
                cacheState.totalLength = cacheState.completeFile.length();
                length = cacheState.totalLength;
            }
            this.contentLength = length;
        }
        return this.contentLength;
    }

    @Override
    public final void close() {
        this.source.zPa();
        CacheFileState cacheState = this.cacheState;
        if (cacheState != null) {
            try {
                if (!cacheState.closed) {
                    cacheState.dataFile.close();
                }
                File tempFile = cacheState.tempFile;
                if (tempFile != null) {
                    tempFile.setLastModified(System.currentTimeMillis());
                }
                File completeFile = cacheState.completeFile;
                if (completeFile != null) {
                    completeFile.setLastModified(System.currentTimeMillis());
                }
            } catch (Throwable e) {
            }
            // Set even when closing or touching the files throws.
            cacheState.closed = true;
        }
        activeSources.remove(this.source.cl());
    }

    public static final ConcurrentHashMap activeSources =
            new ConcurrentHashMap<>();
}

    */