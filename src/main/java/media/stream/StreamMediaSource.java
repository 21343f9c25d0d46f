/*
 * Adapts a SeekableByteInput to Android's MediaDataSource. It tracks the current read position so
 * that sequential reads avoid seeking. It reports the size as unknown (-1), and any failure sets
 * the position to -1.
 */
package media.stream;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaSource extends MediaDataSource implements AutoCloseable {
    public final SeekableByteInput source;
    public long position;

    public StreamMediaSource(SeekableByteInput source) {
        this.source = source;
    }

    @Override
    public int readAt(long position, byte[] buffer,
                      int offset, int count) {

        if (count == 0) return 0;
        else if (position < 0) return -1;

        try {
            long currentPosition = this.position;
            SeekableByteInput input;
            if (currentPosition != position) {
                input = source;
                // When the position is known, a request at or past the bytes available beyond it
                // counts as end of stream; for example, at 100 with 50 available, a read at 150
                // returns -1.
                if (currentPosition >= 0 && position >= currentPosition + input.stream.available())
                    return -1;
                input.seekTo(position);
                this.position = position;
            }

            input = source;

            int total = count > input.stream.available() ?
                    input.stream.available() : count;
            int read = source.read(buffer, offset, total);
            if (read >= 0) {
                this.position += read;
                return read;
            }
        } catch (
                IOException ignored) {
        }

        // After an I/O error or a negative read, a position of -1 marks the location as unknown.
        // The next read then always seeks and skips the end-of-stream check.
        this.position = -1;
        return -1;
    }

    @Override
    public long getSize() {
        return -1;
    }

    @Override
    public void close() {
    }
}
