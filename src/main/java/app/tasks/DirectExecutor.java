/*
 * Executor that runs each task immediately on the calling thread; the three shared instances
 * differ only in their switchingField value.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public DirectExecutor(int switchingField) {
        this.switchingField = switchingField;
    }
    public final int switchingField;

    public static final DirectExecutor DIRECT_INSTANCE = new DirectExecutor(0);
    public static final DirectExecutor SECOND_INSTANCE = new DirectExecutor(1);
    public static final DirectExecutor THIRD_INSTANCE = new DirectExecutor(2);

    @Override
    public final void execute(Runnable r) {
        // Every value, including 0, 1 and 2, reaches r.run(), so the task finishes before execute
        // returns and its exceptions propagate to the caller.
        switch (switchingField) {
            case 0:
            case 1:
            default:
                r.run();
                break;
        }
    }
}
