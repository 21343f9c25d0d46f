/*
 * Extends ValueSupplier with a type parameter, declaring no methods of its own.
 */
package app.provider;

import suppliers.ValueSupplier;

public interface ValueProvider<T> extends ValueSupplier {
}
