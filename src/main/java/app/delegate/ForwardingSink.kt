/*
 * Wraps a Sink and hands each write, flush, timeout and close call straight to that delegate with
 * the same arguments, adding no buffering or state of its own.
 */
package app.delegate

import okio.Buffer
import app.io.Sink
import okio.Timeout

import java.io.IOException

class ForwardingSink(
    @JvmField val delegate: Sink
) : Sink, AutoCloseable {

    override fun write(byteCount: Long, source: Buffer) {
        delegate.write(byteCount, source)
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        // Prints the class's simple name with the delegate's own string in parentheses.
        return "${ForwardingSink::class.java.simpleName}($delegate)"
    }
}
