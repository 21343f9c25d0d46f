package inappreview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Service-side binder base: the stub is its own interface. */
public class BinderStub extends Binder implements IInterface {
    public final int flags;

    public BinderStub(int flags) {
        this.flags = flags;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
