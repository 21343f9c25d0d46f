package mainscreen;

import android.animation.AnimatorSet;

import hu.selronia.quatedex.ui.main.MainFragment;

/**
 * Posted by MainFragment.notifyCardReady once every awaited card has its data (kind 0): the
 * cards' enter animation set that startEnterAnimations built is started, once, while the
 * fragment still has its view.
 */
public final class CardsReadyRunnable implements Runnable {
    public final MainFragment fragment;
    public final int kind;

    public CardsReadyRunnable(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        AnimatorSet animatorSet = fragment.animatorSet;
        if (fragment.getView() == null || !fragment.isAdded() || fragment.isRemoving()
                || animatorSet == null || animatorSet.isStarted()) {
            return;
        }
        animatorSet.start();
    }
}
