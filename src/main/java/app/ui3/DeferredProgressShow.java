package app.ui3;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ads.BaseAdFragment;
import tasks.FragmentTask;
import tasks.TaskContext;

/**
 * A deferred step that calls super_ on the progress indicator, but only if the fragment and the
 * indicator are still usable.
 */
public final class DeferredProgressShow extends FragmentTask {
    public final BaseAdFragment fragment;
    public final LinearProgressIndicator progressIndicator;

    public DeferredProgressShow(BaseAdFragment fragment, LinearProgressIndicator linearProgressIndicator) {
        this.fragment = fragment;
        this.progressIndicator = linearProgressIndicator;
    }

    @Override
    public final void execute(TaskContext taskContext) {
        BaseAdFragment baseAdFragment = this.fragment;
        // The fragment must have a view, be added and not be removing. The indicator must be
        // attached and the check against COM3_2.CREATED must pass.
        if (baseAdFragment.getView() != null && baseAdFragment.isAdded() && !baseAdFragment.isRemoving()) {
            LinearProgressIndicator linearProgressIndicator = this.progressIndicator;
            if (linearProgressIndicator.isAttachedToWindow() && ((androidx.lifecycle.Com5_2) baseAdFragment.getLifecycle()).finally_.throws_(androidx.lifecycle.COM3_2.CREATED)) {
                linearProgressIndicator.super_();
            }
        }
    }
}
