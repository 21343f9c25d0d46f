/*
 * Serializes work on a delegate executor by chaining each queued item onto the last returned task.
 * Each item starts only after the prior chained task completes, whether it succeeded or not. Plain
 * execute bypasses the chain.
 */
package app.tasks2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.tasks.TaskCallable;

import hu.selronia.quatedex.ui.watch_face.IndexedContinuation;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor
{
    /**
     * Starts as an already completed task, so the first queued item can run at once.
     */
    public Task tail            = Tasks.forResult(null);
    public final Object lock    = new Object();
    public final ExecutorService delegate;

    public SerialExecutor(final ExecutorService delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final void execute(final Runnable command)
    {
        delegate.execute(command);
    }

    public final Task enqueue(final Runnable runnable)
    {
        // The lock keeps reading and reassigning tail atomic, so concurrent callers cannot both
        // chain onto the same task.
        synchronized (lock) { return tail = tail.continueWithTask(delegate, new IndexedContinuation(runnable, 20)); }
    }

    public final Task submitTask(final TaskCallable task)
    {
        synchronized (lock) { return tail = tail.continueWithTask(delegate, new IndexedContinuation(task, 19)); }
    }
}
