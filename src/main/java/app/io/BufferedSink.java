/*
 * Combines the Sink contract with NIO channel writes and adds chainable UTF-8 string writing.
 */
package app.io;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends app.io.Sink, WritableByteChannel {
    BufferedSink writeUtf8(String str);
}
