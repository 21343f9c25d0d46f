/*
 * Single-method source of an untyped value, handed to ResultCallback.accept so the callback
 * decides when to read it.
 */
package callbacks;

public interface ValueSupplier {
	Object get();
}
