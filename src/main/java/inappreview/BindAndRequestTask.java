/*
 * Adds a review request's completion source to the sources that fail on binder death, then hands
 * its callback to the connection to run now, queue, or start binding.
 */
package inappreview;

import app.tasks.CompleteListener;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BindAndRequestTask extends TaskRunnable {
    public final TaskCompletionSource resultSource2;
    public final ReviewCallback callback;
    public final ReviewServiceConnection manager;

    public BindAndRequestTask(ReviewServiceConnection reviewServiceConnection, TaskCompletionSource resultSource, TaskCompletionSource taskCompletionSource, ReviewCallback reviewCallback) {
        // The superclass source receives exceptions thrown by execute; resultSource2 is the source
        // tracked for binder death.
        super(resultSource);
        this.resultSource2 = taskCompletionSource;
        this.callback = reviewCallback;
        this.manager = reviewServiceConnection;
    }

    @Override
    public final void execute() {
        // Runs under the connection lock, the same lock accept takes to remove sources from
        // pendingSources.
        synchronized (this.manager.lock) {
            ReviewServiceConnection reviewServiceConnection = this.manager;
            TaskCompletionSource taskCompletionSource = this.resultSource2;
            reviewServiceConnection.pendingSources.add(taskCompletionSource);
            taskCompletionSource.getTask().addOnCompleteListener(new CompleteListener(17, reviewServiceConnection, taskCompletionSource));
            // getAndIncrement returns the old count, so the first request sees 0 and logs nothing,
            // and the second sees 1 and logs.
            if (this.manager.connectedCount.getAndIncrement() > 0) {
                this.manager.logger.log("Already connected to the service.");
            }
            ReviewServiceConnection.connectAndRun(this.manager, this.callback);
        }
    }
}
