package scene;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/** Starts a transition of a view's children on its next layout. */
public final class TransitionHelper {

    private TransitionHelper() {
    }

    public static void beginTransition(ViewGroup root, Transition transition) {
        TransitionManager.beginDelayedTransition(root, transition);
    }
}
