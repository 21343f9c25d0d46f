/*
 * Holds a zero default and touches its own class loader once, when the class is initialized.
 */
package verification;

public abstract class Constants {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Constants.class.getClassLoader();
    }
}
