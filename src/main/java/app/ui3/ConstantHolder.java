/*
 * Holds one shared DispatchHolder, built with argument 2 when the class initializes.
 */
package app.ui3;

public abstract class ConstantHolder {
    public static final DispatchHolder instance;

    static {
        instance = new DispatchHolder(2);
    }
}
