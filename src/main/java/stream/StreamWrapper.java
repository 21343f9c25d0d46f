package stream;

import loader.AppComponents;

/**
 * A loader that reads through the loader it wraps.
 */
public final class StreamWrapper implements AppComponents {
    public final Object delegate;
    public final int kind;

    public StreamWrapper(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
