/*
 * Exposes one shared SportIconTable, created with argument 0 at class load.
 */
package app.ui3;

public abstract class DefaultInstances {
    public static final SportIconTable instance = new SportIconTable(0);
}
