package fileio;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Closes the streams registered on its stack, last first. An exception thrown while closing is
 * added as suppressed to the one that ended the work (thrown), or else rethrown after all are closed.
 */
public final class Closer implements Closeable {
    public final Deque<Closeable> stack = new ArrayDeque<>(4);
    public Throwable thrown;

    @Override
    public void close() throws IOException {
        Throwable throwable = thrown;
        while (!stack.isEmpty()) {
            Closeable closeable = stack.removeFirst();
            try {
                closeable.close();
            } catch (Throwable e) {
                if (throwable == null) {
                    throwable = e;
                } else if (throwable != e) {
                    throwable.addSuppressed(e);
                }
            }
        }
        if (thrown == null && throwable != null) {
            if (throwable instanceof IOException) {
                throw (IOException) throwable;
            }
            if (throwable instanceof RuntimeException) {
                throw (RuntimeException) throwable;
            }
            if (throwable instanceof Error) {
                throw (Error) throwable;
            }
            throw new AssertionError(throwable);
        }
    }
}
