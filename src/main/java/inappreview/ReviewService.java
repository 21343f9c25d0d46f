/*
 * Binder interface for the review service that declares no methods.
 */
package inappreview;

import android.os.IInterface;

public interface ReviewService extends IInterface {}
