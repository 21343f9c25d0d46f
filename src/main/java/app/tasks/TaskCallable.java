package app.tasks;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * Work that starts a task of its own; a serial executor chains on the task it returns.
 */
public interface TaskCallable extends Callable<Task> {
}
