package functions;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Turns the fetched app-check result into the token the call context carries. */
public final class AppCheckResultContinuation implements SuccessContinuation<Object, Object> {
    public final FunctionsClient.ContextProvider contextProvider;

    public AppCheckResultContinuation(FunctionsClient.ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Task<Object> then(Object result) {
        return Tasks.forResult(result);
    }
}
