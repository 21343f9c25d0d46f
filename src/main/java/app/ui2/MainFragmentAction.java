package app.ui2;

import animation.AnimationCallback;
import animation.AnimationRunner;

import hu.selronia.quatedex.ui.main.MainFragment;

/**
 * Mode picks the visit that reacts: modes 0 and 1 act on the primary visit, mode 2 on the
 * secondary. Any other combination does nothing.
 */
public final class MainFragmentAction extends AnimationCallback {
    public final Object target;
    public final int mode;

    public MainFragmentAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void visitPrimary(AnimationRunner runner) {
        switch (mode) {
            case 0:
                // accept(this) comes first, then the fragment's futureTask, which must be
                // non-null.
                runner.accept(this);
                ((MainFragment) target).futureTask.run();
                break;

            case 1:
                runner.accept(this);
                ((MainFragment) target).futureTask.run();
                break;
        }
    }

    @Override
    public void visitSecondary(AnimationRunner runner) {
        switch (mode) {
            case 2:
                ((AnimationRunner) target).start();
                runner.accept(this);
                break;

        }
    }

}
