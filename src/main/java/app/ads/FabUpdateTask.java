package app.ads;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import hu.selronia.quatedex.R;

/**
 * Runs when the fragment transition it listens to ends, with two actions chosen by variant: 0
 * shows the settings FAB, and any other value marks the fragment's view lifecycle helper active.
 */
public final class FabUpdateTask extends TransitionListenerAdapter {
    public final BaseAdFragment fragment;
    public final int actionType;

    public FabUpdateTask(BaseAdFragment baseAdFragment, int variant) {
        super();
        this.actionType = variant;
        this.fragment = baseAdFragment;
    }

    @Override
    public final void onTransitionEnd(Transition ringTone2) {
        switch (this.actionType) {
            case 0: {
                // Each branch stops listening to the transition before doing its work.
                ringTone2.removeListener(this);
                Fragment fragment = this.fragment;
                // The FAB is touched only while the fragment has a view and is not being removed;
                // if no view has that id, nothing happens.
                if (!(fragment.getView() == null || fragment.isRemoving())) {
                    View view = fragment.getView().findViewById(R.id.user_settings_fab);
                    if (view != null) {
                        if (view instanceof ExtendedFloatingActionButton) {
                            ((ExtendedFloatingActionButton) view).show();
                        } else if (view instanceof FloatingActionButton) {
                            ((FloatingActionButton) view).show();
                        }
                    }
                }
            }
            break;
            default: {
                if (ringTone2 != null) ringTone2.removeListener(this);
                this.fragment.viewLifecycleObserver.setValue(Boolean.TRUE);
            }
        }
    }

    /** A restored screen runs no transition, so the transition's end is handled at once. */
    public final void bindTransition(Transition transition) {
        onTransitionEnd(transition);
    }
}
