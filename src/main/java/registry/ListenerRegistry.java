/*
 * Wraps a callback that must be a TypeResolver and resolves single types or arrays of types
 * through it. The cast runs on each call, so a callback of another type fails with
 * ClassCastException only when first used.
 */
package registry;

import com.google.common.reflect.TypeResolver;

import java.lang.reflect.Type;

/** Kind 20: resolves types through the given TypeResolver (TypedDelegate's type-variable role). */
public final class ListenerRegistry {
    public final Object callback;
    public final int kind;

    public ListenerRegistry(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public final Type resolve(Type type) {
        return ((TypeResolver) callback).resolveType(type);
    }

    /**
     * Returns a new array of the same length and leaves the input untouched; an empty input gives
     * an empty result.
     */
    public final Type[] resolveAll(Type[] types) {
        Type[] resolved = new Type[types.length];
        for (int i = 0; i < types.length; i++) {
            resolved[i] = resolve(types[i]);
        }
        return resolved;
    }
}
