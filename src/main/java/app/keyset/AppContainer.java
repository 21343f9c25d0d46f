package app.keyset;

/**
 * True where type variables equal only the JVM's own kind (every current runtime), so a type
 * variable whose bounds resolve unchanged is handed back as it is instead of being rebuilt.
 */
public final class AppContainer {
    public static final boolean enabled = true;

    private AppContainer() {
    }
}
