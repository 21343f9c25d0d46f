/*
 * Background task that clears the holder's primary slot and yields null, which BaseTask still
 * delivers to its chain.
 */
package app.visibility;

import app.ui3.DispatchHolder;

public final class ClearCacheTask extends BaseTask {
    public ClearCacheTask(DispatchHolder dispatchHolder) {
        super(dispatchHolder);
    }

    public final Object doInBackground(Object[] params) {
        this.holder.primary = null;
        return null;
    }
}
