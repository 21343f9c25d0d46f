package app.stats;

import java.util.concurrent.Executor;

/**
 * The executor TaskRace hands to continueWithTask: kind 1 runs each continuation at once, on the
 * thread that completes the task.
 */
public final class StatBucket implements Executor {
    public final int kind;

    public StatBucket(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
