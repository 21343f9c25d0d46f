package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;

import java.util.concurrent.Executor;

/**
 * The crash reporting of the session a fatal crash happened in: the coordinator that sends its
 * stored reports and the executor they are sent on.
 */
public final class CrashSession {
    public final SessionReportingCoordinator reportSender;
    public final Workers workers;

    public CrashSession(SessionReportingCoordinator reportSender, Executor executor) {
        this.reportSender = reportSender;
        this.workers = new Workers(executor);
    }

    /**
     * The work due for reports still pending before they are sent; they are all on disk already,
     * so nothing is left to wait for.
     */
    public static Task processPendingReports(CrashSession session) {
        return Tasks.forResult(null);
    }

    public static final class Workers {
        public final Executor executor;

        public Workers(Executor executor) {
            this.executor = executor;
        }
    }
}
