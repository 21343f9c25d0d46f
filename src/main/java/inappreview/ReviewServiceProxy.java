/*
 * Wraps a raw IBinder as a ReviewService and adds no service methods.
 */
package inappreview;

import android.os.IBinder;
import android.os.IInterface;

public final class ReviewServiceProxy implements ReviewService, IInterface {
    public final IBinder binder;

    public ReviewServiceProxy(IBinder _Binder) {
        this.binder = _Binder;
    }

    @Override
    public final IBinder asBinder() {
        // Returns the wrapped binder unchanged.
        return this.binder;
    }
}
