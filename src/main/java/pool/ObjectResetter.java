package pool;

/**
 * Resets an object before it goes back to its pool.
 */
public interface ObjectResetter {
    void clearList(Object object);
}
