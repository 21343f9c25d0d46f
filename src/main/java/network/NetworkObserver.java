package network;

/**
 * Watches connectivity between register and unregister; register reports whether it worked.
 */
public interface NetworkObserver {
    boolean register();

    void unregister();
}
