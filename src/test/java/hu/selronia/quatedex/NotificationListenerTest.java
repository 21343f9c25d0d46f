package hu.selronia.quatedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.HandlerThread;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The notification listener's jobs that the app's receiver hands it, with the listener bound as Android binds it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AndroidNotificationListenerService> listener;

    @Before
    public void setUp() {
        // the user has given the app notification access
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, AndroidNotificationListenerService.class).flattenToString());
        listener = Robolectric.buildService(AndroidNotificationListenerService.class).create();
        listener.get().onListenerConnected();
    }

    @After
    public void tearDown() {
        listener.get().onListenerDisconnected();
        listener.destroy();
    }

    /** Runs what the receiver and the listener's own thread have queued; returns the last result broadcast. */
    private Intent result(String action) {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            if (AndroidNotificationListenerService.getLooperHolder() != null) {
                Shadows.shadowOf(((HandlerThread) AndroidNotificationListenerService.getLooperHolder().handlerThread)
                        .getLooper()).idle();
            }
        }
        Intent last = null;
        for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                last = sent;
            }
        }
        return last;
    }

    @Test
    public void accessCheckFromTheReceiverAnswersThatTheListenerIsBound() {
        AndroidNotificationListenerService.checkNotificationListenerService(app);

        Intent reply = result("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT");
        assertTrue(reply.getBooleanExtra("hu.example.quatedex.extra.NOTIFICATION_ACCESS_ENABLED", false));
    }

    @Test
    public void accessCheckAnswersNoOnceAccessIsWithdrawnOrTheListenerIsUnbound() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        AndroidNotificationListenerService.checkNotificationListenerService(app);
        assertFalse(result("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT")
                .getBooleanExtra("hu.example.quatedex.extra.NOTIFICATION_ACCESS_ENABLED", true));

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, AndroidNotificationListenerService.class).flattenToString());
        listener.get().onListenerDisconnected();
        Shadows.shadowOf(app).clearBroadcastIntents();
        AndroidNotificationListenerService.checkNotificationListenerService(app);
        // the unbound listener hands the check to the foreground service, which hands it back
        ShadowLooper.idleMainLooper();
        Intent handedOver = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(ForegroundIntentService.class.getName(), handedOver.getComponent().getClassName());
        Robolectric.buildService(ForegroundIntentService.class, handedOver).create().startCommand(0, 1);
        Intent reply = result("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT");
        assertFalse(reply.getBooleanExtra("hu.example.quatedex.extra.NOTIFICATION_ACCESS_ENABLED", true));
    }
}
