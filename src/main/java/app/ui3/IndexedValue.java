package app.ui3;

/**
 * A colour theme together with an int index (the theme's style resource).
 */
public final class IndexedValue {

    /**
     * Both fields are final and set only by the constructor.
     */
    public final ColorTheme value;

    public final int index;

    /**
     * Constructs an {@code IndexedValue} container.
     *
     * @param value The {@link ColorTheme}.
     * @param index The integer index.
     */
    public IndexedValue(ColorTheme value, int index) {
        this.value = value;
        this.index = index;
    }
}
