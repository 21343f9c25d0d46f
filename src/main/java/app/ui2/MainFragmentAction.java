package app.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import hu.selronia.quatedex.ui.main.MainFragment;

import java.lang.ref.WeakReference;

/**
 * Mode picks the transition event that reacts: modes 0 and 1 act on its end, mode 2 on its
 * start. Any other combination does nothing.
 */
public final class MainFragmentAction extends TransitionListenerAdapter
        implements LifecycleEventObserver {
    public final Object target;
    public final int mode;
    /**
     * As a lifecycle observer: -1 for the one on the settings graph's back-stack entry, which hands
     * nothing on: the main screen takes its DefaultLifecycleObserver calls from its own view's
     * lifecycle (BaseAdFragment.setupViews), and the entry's too ran each start and resume twice;
     * 0 for the one on the main screen's view, which takes the first off the entry when the view
     * is destroyed.
     */
    public final int lifecycleKind;
    public WeakReference<MainFragment> fragmentReference;
    public WeakReference<NavBackStackEntry> entryReference;

    public MainFragmentAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.lifecycleKind = -1;
    }

    public MainFragmentAction() {
        this(null, -1);
    }

    public MainFragmentAction(int lifecycleKind, MainFragmentAction entryObserver, NavBackStackEntry entry) {
        this.mode = -1;
        this.target = entryObserver;
        this.lifecycleKind = lifecycleKind;
        this.entryReference = new WeakReference<>(entry);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (lifecycleKind == 0) {
            NavBackStackEntry entry = entryReference.get();
            if (event == Lifecycle.Event.ON_DESTROY && entry != null) {
                entry.getLifecycle().removeObserver((MainFragmentAction) target);
            }
        }
    }

    @Override
    public void onTransitionEnd(Transition runner) {
        switch (mode) {
            case 0:
                // removeListener(this) comes first, then the fragment's futureTask, which must be
                // non-null.
                runner.removeListener(this);
                ((MainFragment) target).futureTask.run();
                break;

            case 1:
                runner.removeListener(this);
                ((MainFragment) target).futureTask.run();
                break;
        }
    }

    @Override
    public void onTransitionStart(Transition runner) {
        switch (mode) {
            case 2:
                ((android.animation.Animator) target).start();
                runner.removeListener(this);
                break;

        }
    }

}
