package app.ui3;

/**
 * Holds a shared {@link NumberFormatFactory} instance.
 */
public abstract class NumberFormatHolder {
    /**
     * One instance built with mode 0 is shared by all callers.
     */
    public static final NumberFormatFactory DEFAULT = new NumberFormatFactory(0);
}
