package appcheck;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Runs once the client's pending token task settles: a token it got is handed on, a failure is
 * handed on as the fetch's failure.
 */
public final class TokenFetchContinuation implements Continuation<Object, Task<Object>> {
    public final AppCheckClient client;

    public TokenFetchContinuation(AppCheckClient client) {
        this.client = client;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        if (task.isSuccessful()) {
            return Tasks.forResult(task.getResult());
        }
        Exception error = task.getException();
        return Tasks.forException(error != null ? error : new IllegalStateException("App-check token fetch cancelled"));
    }
}
