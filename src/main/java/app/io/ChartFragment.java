/*
 * Declares a readable byte origin that is also a NIO channel, adding reads of bytes, ints, longs
 * and charset-decoded strings, skipping, and comparison against a ByteString.
 */
package app.io;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface ChartFragment extends app.io.Source, ReadableByteChannel {
    long readLong() throws EOFException;

    boolean matches(okio.ByteString bytes);

    byte readByte();

    void skip(long byteCount) throws EOFException;

    int readInt();

    String readString(Charset charset);
}
