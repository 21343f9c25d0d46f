/*
 * Weakly holds a value so the garbage collector may reclaim it.
 */
package app.weakref;

import java.lang.ref.WeakReference;

public final class WeakValue<V> extends WeakReference<V> {
    public WeakValue(V r) {
        super(r);
    }
}
