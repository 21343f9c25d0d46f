/*
 * Holds the single shared PrimarySingleton instance, created at class load.
 */
package app.singletons;

public final class PrimarySingleton extends SingletonBase {

    public static final PrimarySingleton INSTANCE = new PrimarySingleton();

}
