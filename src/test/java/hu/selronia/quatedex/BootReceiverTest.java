package hu.selronia.quatedex;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The phone restarts: the manifest's receivers take the boot broadcast. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private long sent(String action) {
        return Shadows.shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
    }

    @Test
    public void bootAsksForThePeriodicSyncOncePerBurstOfBootBroadcasts() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // the service side's boot steps ask the UI side to schedule the periodic sync again
        assertEquals(1, sent("hu.selronia.quatedex.action.CREATE_WORK_MANAGER"));
        // and the UI side schedules it with WorkManager
        assertEquals(1, androidx.work.WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("MI_BANDAGE_TAG_WORKER_PERIODIC").get().size());

        // a quick-boot broadcast right after the boot runs nothing again
        app.sendBroadcast(new Intent("android.intent.action.QUICKBOOT_POWERON").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, sent("hu.selronia.quatedex.action.CREATE_WORK_MANAGER"));
    }
}
