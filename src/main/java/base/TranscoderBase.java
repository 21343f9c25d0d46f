/*
 * Marker interface that adds nothing to what ValueSupplier declares.
 */
package base;

import suppliers.ValueSupplier;

public interface TranscoderBase extends ValueSupplier {
}
