/*
 * Marker binder interface adding nothing to IInterface, so implementers supply only asBinder.
 */
package verification;

import android.os.IInterface;

public interface SessionBinder extends IInterface {}
