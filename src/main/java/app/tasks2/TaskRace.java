/*
 * Joins two tasks into one result task. Both feed the same callback, which holds the completion
 * source, a shared done flag and the cancellation source.
 */
package app.tasks2;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.functions.ActivityDao;
import app.stats.StatBucket;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public abstract class TaskRace
{
    public static final StatBucket directExecutor = new StatBucket(1);

    public static Task firstOf(final Task task1, final Task task2)
    {
        final CancellationTokenSource cts   = new CancellationTokenSource();
        // Bound to the token, so cancelling cts cancels the returned task if it has not completed
        // yet.
        final TaskCompletionSource tcs      = new TaskCompletionSource(cts.getToken());
        final AtomicBoolean completed       = new AtomicBoolean(false);
        final ActivityDao callback          = new ActivityDao(tcs, completed, cts, 16);

        task1.continueWithTask(directExecutor, callback);
        task2.continueWithTask(directExecutor, callback);
        return tcs.getTask();
    }
}
