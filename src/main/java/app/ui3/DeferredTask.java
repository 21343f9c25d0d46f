package app.ui3;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public final class DeferredTask extends TransitionListenerAdapter {
    public final int kind;
    public final TransitionLayoutAnimator holder;

    public DeferredTask(TransitionLayoutAnimator holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onTransitionStart(@NonNull Transition callback) {
        // The first transition to start marks the holder as started; the task then leaves that
        // transition's listeners.
        this.holder.started.set(true);
        callback.removeListener(this);
    }
}
