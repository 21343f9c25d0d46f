package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.UpdateType;

/** Uploading a watch face: the transfer is handed to the device service, followed and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {
    private Application app;
    private Fragment owner;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        owner = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(owner, "owner").commitNow();
    }

    private void progress(int percent) {
        Intent intent = new Intent(UploadTask.ACTION_FIRMWARE_PROGRESS);
        intent.setPackage(app.getPackageName());
        intent.putExtra(UploadTask.EXTRA_FIRMWARE_PROGRESS, percent);
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private boolean cancelSent() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (Intent intent : sent) {
            if (UploadTask.ACTION_FIRMWARE_CANCEL.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void uploadRunsThroughTheDeviceServiceAndRecordsItsDay() {
        UploadTask task = new UploadTask(owner, UpdateType.WATCH_FACE, 1_700_000_000_000L, "/cache/face.bin");

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadTask.ACTION_FIRMWARE, started.getAction());
        assertEquals("hu.selronia.quatedex.MiBandIntentService", started.getComponent().getClassName());
        assertEquals("/cache/face.bin", started.getStringExtra(UploadTask.EXTRA_FIRMWARE_PATH));
        assertEquals("WATCH_FACE", started.getStringExtra(UploadTask.EXTRA_FIRMWARE_TYPE));

        progress(40);
        assertEquals(Integer.valueOf(40), task.progress.getValue());
        progress(100);
        assertTrue(task.isFinished());
        assertEquals(1_700_000_000_000L, AppComponent.getPreferences().getLong(UploadTask.KEY_LAST_UPLOAD_TIME, 0L));

        // Finished: later reports are ignored, and cancelling stops nothing on the watch.
        progress(10);
        assertEquals(Integer.valueOf(100), task.progress.getValue());
        task.cancel(owner, true);
        assertFalse(cancelSent());
    }

    @Test
    public void failedOrCancelledUploadIsNotCountedForTheDay() {
        PreferenceStore prefs = AppComponent.getPreferences();

        UploadTask failed = new UploadTask(owner, UpdateType.WATCH_FACE, 5L, "/cache/a.bin");
        progress(-1);
        assertTrue(failed.isFinished());
        assertEquals(0L, prefs.getLong(UploadTask.KEY_LAST_UPLOAD_TIME, 0L));

        UploadTask cancelled = new UploadTask(owner, UpdateType.WATCH_FACE, 6L, "/cache/b.bin");
        progress(30);
        cancelled.cancel(owner, true);
        assertTrue(cancelSent());
        progress(100);
        assertEquals(Integer.valueOf(30), cancelled.progress.getValue());
        assertEquals(0L, prefs.getLong(UploadTask.KEY_LAST_UPLOAD_TIME, 0L));
    }
}
