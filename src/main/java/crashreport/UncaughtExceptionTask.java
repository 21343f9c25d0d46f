package crashreport;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.util.concurrent.Callable;

/**
 * Stores a crash as the fatal event of the controller's session, then waits for the crash settings
 * so that the report can be sent.
 */
public final class UncaughtExceptionTask implements Callable<Task<Settings>> {
    public final CrashController controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final SettingsProvider settingsProvider;

    public UncaughtExceptionTask(CrashController controller, long timestamp, Throwable throwable, Thread thread,
                                 SettingsProvider settingsProvider) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Task<Settings> call() {
        controller.reportManager.persistFatalEvent(throwable, thread, controller.sessionId, timestamp / 1000);
        return settingsProvider.getSettingsAsync();
    }
}
