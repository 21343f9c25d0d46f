package app.ads;

import androidx.fragment.app.Fragment;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import app.motion.AnimUtils;

/**
 * Listens to the reenter transition that setAxisYExitTransition left on the fragment. Once the
 * fragment is back, the scale pair is dropped and the exit transition of its transition type is
 * set again, as setupViews sets it when no marker is found.
 */
public final class ReturnTransitionListener extends TransitionListenerAdapter {
    public final Fragment fragment;
    public final int transitionType;

    public ReturnTransitionListener(Fragment fragment, int transitionType) {
        this.fragment = fragment;
        this.transitionType = transitionType;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
        fragment.setReenterTransition(null);
        fragment.setExitTransition(transitionType == -1
                ? AnimUtils.createFadeThroughTransition(fragment.getContext()) : null);
    }
}
