package app.ui2;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import hu.selronia.quatedex.ui.main.MainFragment;

/**
 * Mode picks the transition event that reacts: modes 0 and 1 act on its end, mode 2 on its
 * start. Any other combination does nothing.
 */
public final class MainFragmentAction extends TransitionListenerAdapter {
    public final Object target;
    public final int mode;

    public MainFragmentAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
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
