package app.ui3;

import android.view.View;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.transition.Transition;

import app.ads.BaseAdFragment;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Coordinates a RecyclerView's layout animation with the enter and reenter
 * transitions of a fragment, using a {@link DeferredTask} registered on those transitions.
 */
public final class TransitionLayoutAnimator {


    /**
     * While this is false, attachRecyclerView does the first-time setup. Once it is true,
     * attachRecyclerView only restores visibility.
     */
    public boolean prepared = false;
    /**
     * A weak reference, so the animator does not keep the fragment alive.
     */
    public final WeakReference fragmentRef;
    public final AtomicBoolean started = new AtomicBoolean();
    public WeakReference recyclerRef;
    public Future pendingFuture;


    /**
     * Constructs a {@code TransitionLayoutAnimator} and registers the deferred task
     * on the fragment's transitions.
     *
     * @param fragment The fragment whose transitions and layout need management.
     */
    public TransitionLayoutAnimator(BaseAdFragment fragment) {
        fragmentRef = new WeakReference(fragment);

        Transition enterTransition = (Transition) fragment.getEnterTransition();
        Transition reenterTransition = (Transition) fragment.getReenterTransition();
        // Without own transitions, use the parent fragment's ones unless the parent is the navigation host
        if (enterTransition == null && reenterTransition == null && fragment.getParentFragment() != null
                && !(fragment.getParentFragment() instanceof NavHostFragment)) {
            enterTransition = (Transition) fragment.getParentFragment().getEnterTransition();
            reenterTransition = (Transition) fragment.getParentFragment().getReenterTransition();
        }

        System.currentTimeMillis();

        // One DeferredTask is shared by both transitions. It is registered only when at least one
        // transition exists.
        if (enterTransition != null || reenterTransition != null) {

            DeferredTask listener = new DeferredTask(this, 0);

            if (enterTransition != null) {
                enterTransition.addListener(listener);
            }

            if (reenterTransition != null) {
                reenterTransition.addListener(listener);
            }
        }
    }


    /**
     * Attaches the RecyclerView on the first call and registers a pre-draw listener on it;
     * on later calls makes a hidden RecyclerView visible again.
     *
     * @param recyclerView The {@link RecyclerView} to manage.
     */
    public final void attachRecyclerView(RecyclerView recyclerView) {

        if (!prepared) {
            this.recyclerRef = new WeakReference<>(recyclerView);

            LayoutAnimationController mLayoutAnimationController = recyclerView.getLayoutAnimation();
            if (mLayoutAnimationController != null) {
                // Zeroing the start offset removes the delay before the layout animation begins.
                mLayoutAnimationController.getAnimation().setStartOffset(0);
            }

            Fragment fragmentLocal = (Fragment) fragmentRef.get();
            // Adding a listener to a ViewTreeObserver that is no longer alive throws
            // IllegalStateException, so the listener is added only while it is alive.
            if (recyclerView.getViewTreeObserver().isAlive()) {
                // fragmentLocal may be null if the fragment was already collected.
                recyclerView.getViewTreeObserver().addOnPreDrawListener(new ScrollPreDrawListener(this, fragmentLocal));
            }
        }

        else {
            if (recyclerRef != null) {
                RecyclerView recyclerViewLocal = (RecyclerView) recyclerRef.get();
                if (recyclerViewLocal != null) {
                    if (recyclerViewLocal.getVisibility() != View.VISIBLE) {
                        // The RecyclerView is shown in a posted task through mode 0 of
                        // VisibilityRunnable, which makes it visible unconditionally.
                        recyclerViewLocal.post(new VisibilityRunnable(recyclerViewLocal, 0));
                    }
                }
            }
        }
    }
}
