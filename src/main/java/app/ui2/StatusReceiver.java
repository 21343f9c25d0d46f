package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;

/**
 * A screen's receiver for the notification listener's access check
 * (CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT); kind 4 is the notification groups screen. The
 * screen is held weakly in owner and let go by release; the groups screen keeps the answer
 * (pendingRefresh: access granted). When the listener is not running with
 * access, the system is asked to rebind it (which acts only while access is granted).
 */
public final class StatusReceiver extends BroadcastReceiver {
    public final int kind;

    public WeakReference owner;

    public StatusReceiver(int kind) {
        this.kind = kind;
    }

    public void release() {
        if (owner != null) {
            owner.clear();
            owner = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (owner == null || owner.get() == null) {
            return;
        }
        boolean enabled = intent.getBooleanExtra("hu.example.quatedex.extra.NOTIFICATION_ACCESS_ENABLED", false);
        if (kind == 4) {
            // the groups screen lets its add button through only while the listener has access
            ((NotificationFragment) owner.get()).pendingRefresh = enabled;
        }
        if (!enabled) {
            AndroidNotificationListenerService.toggleNotificationListener(context.getApplicationContext());
        }
    }
}
