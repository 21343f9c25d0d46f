/*
 * Abstract holder of one int constant, defaultFlags, set to zero.
 */
package inappreview;

public abstract class DefaultFlags {
    public static final int defaultFlags = 0;

    static {
       DefaultFlags.class.getClassLoader();
    }
}
