/*
 * Single-method callback that receives a supplier of the result instead of the result value
 * itself.
 */
package callbacks;

public interface ResultCallback {
	void accept(ValueSupplier resultSupplier);
}
