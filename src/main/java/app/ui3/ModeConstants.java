/*
 * Holds one shared default DispatchHolder, constructed with the value 1.
 */
package app.ui3;

public abstract class ModeConstants {

    public static final DispatchHolder DEFAULT_MODE = new DispatchHolder(1);
}
