package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.core2.UpdateType;

/**
 * One upload of a watch face (or firmware) file to the watch. Starting it hands the file to the
 * device service (action FIRMWARE, which runs the transfer); the transfer reports its progress
 * back by broadcast (FIRMWARE_PROGRESS, 0 to 100, or a negative value when it failed), which
 * {@link #progress} passes on to the screen. A finished watch-face upload records its day
 * ("pref_watch_face_upload_last_time"), which the once-a-day rule of the watch-face screens reads.
 * Cancelling stops listening and, when asked, tells the device service to stop the transfer.
 */
public final class UploadTask extends BroadcastReceiver {
    public static final String ACTION_FIRMWARE = "com.example.quatedex.action.FIRMWARE";
    public static final String EXTRA_FIRMWARE_TYPE = "com.example.quatedex.extra.FIRMWARE_TYPE";
    public static final String EXTRA_FIRMWARE_PATH = "com.example.quatedex.extra.FIRMWARE_PATH";
    public static final String ACTION_FIRMWARE_PROGRESS = "hu.selronia.quatedex.action.FIRMWARE_PROGRESS";
    public static final String EXTRA_FIRMWARE_PROGRESS = "hu.selronia.quatedex.extra.FIRMWARE_PROGRESS";
    public static final String ACTION_FIRMWARE_CANCEL = "hu.selronia.quatedex.action.FIRMWARE_CANCEL";
    public static final String KEY_LAST_UPLOAD_TIME = "pref_watch_face_upload_last_time";

    /** Percent done; negative once the transfer failed. */
    public final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    public final UpdateType type;
    /** The time the upload counts for (the watch-face index time, not the phone clock). */
    public final long time;
    public final String path;
    private final Context context;
    private boolean finished;

    public UploadTask(Fragment owner, UpdateType type, long time, String path) {
        this.context = owner.requireContext().getApplicationContext();
        this.type = type;
        this.time = time;
        this.path = path;
        ContextCompat.registerReceiver(context, this, new IntentFilter(ACTION_FIRMWARE_PROGRESS),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        Intent intent = new Intent(ACTION_FIRMWARE);
        intent.setClassName(context, "hu.selronia.quatedex.MiBandIntentService");
        intent.putExtra(EXTRA_FIRMWARE_TYPE, type.name());
        intent.putExtra(EXTRA_FIRMWARE_PATH, path);
        context.startService(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (finished) {
            return;
        }
        int percent = intent.getIntExtra(EXTRA_FIRMWARE_PROGRESS, -1);
        progress.setValue(percent);
        if (percent >= 100) {
            if (type == UpdateType.WATCH_FACE) {
                // the settings store, where the upload pages' once-a-day check reads it
                app.core2.AppComponent.getPreferences().setLong(KEY_LAST_UPLOAD_TIME, time);
            }
            finish();
        } else if (percent < 0) {
            finish();
        }
    }

    /** Stops listening; with stopTransfer, the device service is told to stop a running transfer. */
    public void cancel(Fragment owner, boolean stopTransfer) {
        boolean running = !finished;
        finish();
        if (stopTransfer && running) {
            Intent intent = new Intent(ACTION_FIRMWARE_CANCEL);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    private void finish() {
        if (!finished) {
            finished = true;
            context.unregisterReceiver(this);
        }
    }
}
