package app.ui3;

import tasks.AnimationRunner;
import tasks.RunnerCallback;

public final class DeferredTask extends AnimationRunner {
    public final int kind;
    public final AnimatorHolder holder;

    public DeferredTask(AnimatorHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run(RunnerCallback callback) {
        // The flag is set before the callback runs this task, so the holder already reads as
        // started when execution begins.
        this.holder.started.set(true);
        callback.execute(this);
    }
}
