package hu.selronia.quatedex.ui.watch_face;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.tasks.TaskCallable;

/**
 * The continuations of a serial task chain, by kind: 19 starts the given TaskCallable and
 * continues with its task, 20 runs the given Runnable and completes with null. The previous task's
 * outcome is not looked at, so a failure does not stop the chain.
 */
public final class IndexedContinuation implements Continuation {

    public final Object work;

    public final int kind;

    public IndexedContinuation(Object work, int kind) {
        this.work = work;
        this.kind = kind;
    }

    @Override
    public Object then(Task previous) throws Exception {
        if (kind == 19) {
            return ((TaskCallable) work).call();
        }
        ((Runnable) work).run();
        return Tasks.forResult(null);
    }
}
