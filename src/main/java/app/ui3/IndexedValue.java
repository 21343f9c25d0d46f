package app.ui3;

/**
 * A container holding a reference to a {@link PulseViewModel} together with an int index.
 */
public final class IndexedValue {

    /**
     * Both fields are final and set only by the constructor.
     */
    public final PulseViewModel value;

    public final int index;

    /**
     * Constructs an {@code IndexedValue} container.
     *
     * @param value The {@link PulseViewModel} object.
     * @param index The integer index.
     */
    public IndexedValue(PulseViewModel value, int index) {
        this.value = value;
        this.index = index;
    }
}
