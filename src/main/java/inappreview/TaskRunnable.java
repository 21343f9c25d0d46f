/*
 * Base runnable that calls execute and routes any Exception it throws into its completion source,
 * if it has one.
 */
package inappreview;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    public final TaskCompletionSource resultSource;

    public TaskRunnable() {
        // Without a source, exceptions thrown by execute are swallowed.
        this.resultSource = null;
    }

    public TaskRunnable(TaskCompletionSource resultSource) {
        this.resultSource = resultSource;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (final Exception e) {
            TaskCompletionSource resultSource = this.resultSource;
            if (resultSource != null) {
                resultSource.trySetException(e);
            }
        }
    }

}
