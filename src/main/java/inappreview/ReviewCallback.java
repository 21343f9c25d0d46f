package inappreview;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A request queued on ReviewServiceConnection; it runs once the service is bound. */
public abstract class ReviewCallback extends TaskRunnable {
    public ReviewCallback() {
        super();
    }

    public ReviewCallback(TaskCompletionSource resultSource) {
        super(resultSource);
    }
}
