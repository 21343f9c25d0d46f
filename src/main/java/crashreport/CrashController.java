package crashreport;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

/**
 * The crash reporting of one app session: the workers it runs on, the coordinator that stores and
 * sends reports, and the task that completes once cached reports are dealt with.
 */
public final class CrashController {
    public final CrashlyticsWorkers workers;
    public final SessionReportingCoordinator reportManager;
    public final String sessionId;
    public final TaskCompletionSource unsentReportsTask = new TaskCompletionSource();

    public CrashController(CrashlyticsWorkers workers, SessionReportingCoordinator reportManager, String sessionId) {
        this.workers = workers;
        this.reportManager = reportManager;
        this.sessionId = sessionId;
    }

    /** Reports go out only through a controller that has its coordinator. */
    public static void checkState(CrashController controller) {
        if (controller == null || controller.reportManager == null) {
            throw new IllegalStateException("Crash reporting is not set up.");
        }
    }
}
