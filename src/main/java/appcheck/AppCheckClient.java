package appcheck;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import tokens.TokenSource;

/**
 * The app-check token source: pendingTask settles with the current token, and the fetch that
 * follows it runs on executor.
 */
public final class AppCheckClient implements TokenSource {
    public final Task<Object> pendingTask;
    public final Executor executor;

    public AppCheckClient(Task<Object> pendingTask, Executor executor) {
        this.pendingTask = pendingTask;
        this.executor = executor;
    }
}
