package app.tasks2;

import java.util.concurrent.ExecutorService;

/**
 * Holds the worker that persists changes in the background.
 */
public final class WorkerCoordinator {
    public final ExecutorService backgroundWorker;

    public WorkerCoordinator(ExecutorService backgroundWorker) {
        this.backgroundWorker = backgroundWorker;
    }
}
