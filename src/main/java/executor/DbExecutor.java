package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs what the databases hand back on the main thread: execute posts to the main looper's
 * handler. handler and mainHandler are the handlers of the main looper that callers post to.
 */
public final class DbExecutor implements Executor {
    public Handler handler = new Handler(Looper.getMainLooper());
    public Handler mainHandler = handler;

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
