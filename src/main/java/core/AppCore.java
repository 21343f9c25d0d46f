package core;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/** The application object as the purchase check reaches it: error log, scheduler and its product store. */
public interface AppCore {
    void logError(String message, Throwable error);

    ScheduledExecutorService getScheduler();

    /** Per-product state kept for the running app (product id to its last known details). */
    Map<String, Object> getStore();
}
