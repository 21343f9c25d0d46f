/*
 * Wraps a stream in a DataInputStream and keeps in consumed a running count of the bytes that read
 * returns or skipBytes passes over.
 */
package media.stream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a byte stream and counts the bytes consumed, so that SeekableByteInput can seek in it.
 */
public class ByteOrderedInput extends InputStream {
    public final DataInputStream stream;
    public int consumed;

    public ByteOrderedInput(InputStream in) {
        this.stream = new DataInputStream(in);
    }

    public ByteOrderedInput(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    @Override
    public int read() throws IOException {
        int b = stream.read();
        // The end of the stream (-1) leaves the count unchanged.
        if (b >= 0) {
            consumed++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = stream.read(buffer, offset, length);
        // A result of 0 or -1 adds nothing.
        if (read > 0) {
            consumed += read;
        }
        return read;
    }

    /**
     * Skips exactly count bytes, or throws when the stream ends first.
     */
    public void skipBytes(int count) throws IOException {
        int done = 0;
        while (done < count) {
            // skip may return 0 before the stream ends, so one read then tells a stall from the
            // end; for example, skipping 10 where skip gives 4 and then 0 reads one byte, making
            // done 5, and loops on.
            int skipped = (int) stream.skip(count - done);
            if (skipped <= 0) {
                if (stream.read() < 0) {
                    throw new EOFException("Reached EOF while skipping " + count + " bytes.");
                }
                skipped = 1;
            }
            done += skipped;
        }
        // Added only once the whole count is skipped, so an EOFException leaves consumed as it was
        // before the call.
        consumed += done;
    }
}
