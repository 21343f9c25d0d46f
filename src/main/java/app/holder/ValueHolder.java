/*
 * Holds a fixed instance that get returns. The factory "of" rejects null with a
 * NullPointerException, but the constructor accepts it.
 */
package app.holder;

import util.provider.ValueProvider;

public final class ValueHolder<T> implements ValueSupplier<T>, ValueProvider {
    public final T value;

    public ValueHolder(T instance) {
        this.value = instance;
    }

    public static <T> ValueHolder<T> of(T instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        } else {
            return new ValueHolder<>(instance);
        }
    }

    @Override
    public final T get() {
        return this.value;
    }
}
