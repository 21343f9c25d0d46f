package store;

import app.support.ViewModelStoreHolder;

/** The storage a crash-report directory set hands out (StorageDirs.storage()). */
public final class StoreHolder implements ViewModelStoreHolder {
}
