package app.ui3;

/**
 * Holds a shared {@link IconResourceTable} (the tables of mode 0) instance.
 */
public abstract class PercentFormatHolder {
    /**
     * One instance built with mode 0 is shared by all callers.
     */
    public static final IconResourceTable DEFAULT = new IconResourceTable(0);
}
