package shared;

/**
 * The process-wide instance that the first TaggedViewIterator creates; kind tells which one it is.
 */
public final class SharedInstance {
    public static SharedInstance instance;

    public final int kind;

    public SharedInstance(int kind) {
        this.kind = kind;
    }
}
