/*
 * Adds no members, and only re-exposes ValueSource under this package.
 */
package app.holder;

import suppliers.ValueSource;

public interface ValueSupplier<T> extends ValueSource<T> {
}
