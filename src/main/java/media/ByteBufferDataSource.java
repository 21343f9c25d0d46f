/*
 * Gives a media reader random reads over one byte buffer, whose limit is the media's size.
 */
package media;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/**
 * Media data read from a buffer; positions count from the buffer's start.
 */
public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        // The duplicate has its own position over the same bytes, so reads never move the held
        // buffer's position.
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        // Capped at the bytes left: limit 100, position 90 and size 32 copy 10.
        int count = Math.min(size, view.remaining());
        view.get(out, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {}
}
