/*
 * Adds absolute seeking to a byte input by marking the stream at its start; a backward seek resets
 * to that mark and skips forward again.
 */
package media.stream;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteInput extends ByteOrderedInput {
    public SeekableByteInput(InputStream stream) {
        super(stream);
        if (!stream.markSupported())
            throw new IllegalArgumentException("Cannot create " +
                    "SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        this.stream.mark(Integer.MAX_VALUE);
    }

    public SeekableByteInput(byte[] array) {
        super(array);
        // Allow seeking back to the start
        stream.mark(Integer.MAX_VALUE);
    }

    public void seekTo(long offset) throws IOException {
        // A backward seek resets and skips the whole offset, while a forward seek skips only the
        // difference; for example, with consumed 10 and offset 25 it skips 15 bytes.
        if (consumed > offset) {
            consumed = 0;
            stream.reset();
        } else {
            offset -= consumed;
        }
        skipBytes((int) offset);
    }
}
