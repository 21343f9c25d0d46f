/*
 * Exposes one shared TypedDelegate instance, created when the class is first initialized.
 */
package app.ui3;

import app.info.TypedDelegate;

public abstract class ConfigHolder {
    public static final TypedDelegate CONFIG = new TypedDelegate(18);
}
