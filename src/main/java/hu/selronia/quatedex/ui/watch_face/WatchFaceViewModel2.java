/*
 * View model whose onCreate queues a background TaskRunnable on the shared executor service.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.core2.AppComponent;
import app.core2.SharedHolder;

public class WatchFaceViewModel2 extends app.ads.BaseViewModel {

    public final androidx.lifecycle.MutableLiveData lifecycleRegistry = new androidx.lifecycle.MutableLiveData();

    public WatchFaceViewModel2(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // isInitialized becomes true once lifecycleRegistry holds a value; after that, a repeated
        // onCreate does not queue the task again.
        if (this.lifecycleRegistry.isInitialized()) {
            return;
        }
        ((AppComponent) SharedHolder.getComponent()).getExecutorService().submit(new app.core2.TaskRunnable(this, 2));
    }
}
