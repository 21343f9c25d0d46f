/*
 * Exposes a shared empty instance and a shared RegistryLock; each instance holds one atomically
 * swappable result reference.
 */
package app.keyregistry;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultStore {
    public static final ResultStore EMPTY = new ResultStore();
    public static final RegistryLock LOCK = new RegistryLock();
    public final AtomicReference result = new AtomicReference();
}
