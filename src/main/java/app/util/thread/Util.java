package app.util.thread;

/** Shared constants of the worker threads. */
public final class Util {
    /** An empty byte array, shared rather than made anew. */
    public static final byte[] BYTES = new byte[0];

    private Util() {}
}
