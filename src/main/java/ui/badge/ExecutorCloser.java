package ui.badge;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Closes an ExecutorService the way AutoCloseable resources are closed: shut down, then wait. */
public final class ExecutorCloser {
    private ExecutorCloser() {
    }

    /**
     * Lets queued tasks finish and waits for them. An interrupt while waiting cancels what is left
     * (shutdownNow); the wait goes on and the interrupt is restored afterwards.
     */
    public static void closeExecutor(ExecutorService executor) {
        boolean terminated = executor.isTerminated();
        if (terminated) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
