/*
 * Holds the single shared SecondarySingleton instance, created at class load.
 */
package app.singletons;

public final class SecondarySingleton extends SingletonBase {

    public static final SecondarySingleton INSTANCE = new SecondarySingleton();

}
