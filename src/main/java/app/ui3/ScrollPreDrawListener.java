/*
 * Runs before a RecyclerView draw to drive a TransitionLayoutAnimator, removing itself on the
 * first pass that finds the RecyclerView. Until the animator reports started, it submits a
 * DelayedPostTask to the shared executor and keeps its future in the animator. After the animator
 * has started, it posts one delayed VisibilityRunnable and marks the animator prepared. The
 * animator's recyclerRef, started flag, prepared flag and pendingFuture are shared state that this
 * listener reads and writes.
 */
package app.ui3;

import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import java.lang.ref.Reference;

public final class ScrollPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Fragment fragment;
    public final TransitionLayoutAnimator state;

    public ScrollPreDrawListener(TransitionLayoutAnimator transitionLayoutAnimator, Fragment fragment) {
        this.state = transitionLayoutAnimator;
        this.fragment = fragment;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        TransitionLayoutAnimator transitionLayoutAnimator = this.state;
        Reference reference = transitionLayoutAnimator.recyclerRef;
        // Returning false cancels this draw pass. The listener stays registered, so it runs again
        // on the next pre-draw.
        if (reference == null || reference.get() == null) {
            return false;
        }
        // The referent can be cleared between the two get() calls, so this second read is checked
        // again.
        RecyclerView recyclerView = (RecyclerView) transitionLayoutAnimator.recyclerRef.get();
        if (recyclerView == null) {
            return true;
        }
        // Removed before any scheduling, so later draws cannot schedule a second time.
        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (!transitionLayoutAnimator.started.get()) {
            long startTime = System.currentTimeMillis();
            transitionLayoutAnimator.pendingFuture = ((AppComponent) SharedHolder.getAppComponent()).getExecutor().submit(new DelayedPostTask(this, this.fragment, startTime, recyclerView));
            return true;
        }
        if (!transitionLayoutAnimator.prepared) {{
                Fragment fragment = this.fragment;
                if (fragment.getView() != null && fragment.isAdded() && (!fragment.isRemoving()) && (!fragment.isDetached())) {
                    // The post happens only while the fragment still has a view and is attached
                    // and not being removed.
                    fragment.getView().postOnAnimationDelayed(new VisibilityRunnable(recyclerView, 1), 100L);
                }
            }}
        // Set even when the fragment check fails, so the visibility post is tried only once.
        transitionLayoutAnimator.prepared = true;
        return true;
    }
}
