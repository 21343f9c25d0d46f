package app.functions;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The continuation both tasks of TaskRace.firstOf run into (kind 16): the first success or
 * failure completes the shared source; once both tasks have ended without either, the
 * cancellation source is cancelled, which cancels the shared task.
 */
public final class ActivityDao implements Continuation {
    public final TaskCompletionSource source;
    public final AtomicBoolean otherEnded;
    public final CancellationTokenSource cancellation;
    public final int kind;

    public ActivityDao(TaskCompletionSource source, AtomicBoolean otherEnded, CancellationTokenSource cancellation, int kind) {
        this.source = source;
        this.otherEnded = otherEnded;
        this.cancellation = cancellation;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        } else if (otherEnded.getAndSet(true)) {
            cancellation.cancel();
        }
        return Tasks.forResult(null);
    }
}
