package primitive;

/**
 * One entry of a primitive set: the primitive built for one key.
 */
public final class PrimitiveEntry {
    public final Object value;

    public PrimitiveEntry(Object value) {
        this.value = value;
    }
}
