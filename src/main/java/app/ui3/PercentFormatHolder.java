package app.ui3;

/**
 * Holds a shared {@link PercentFormatFactory} instance.
 */
public abstract class PercentFormatHolder {
    /**
     * One instance built with mode 0 is shared by all callers.
     */
    public static final PercentFormatFactory DEFAULT = new PercentFormatFactory(0);
}
