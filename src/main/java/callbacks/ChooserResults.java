package callbacks;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.chooser.AppEntry;

import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.ui.app_chooser.AppChooserFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the app chooser does with the notification listener's answers (AuthResultReceiver kind 15): once the listener
 * is known to have access, it asks for the packages that have active notifications (the listener's
 * ACTION_GET_ACTIVE_NOTIFICATIONS, through the receiver, as the access check goes), and while the chooser's
 * show-all toggle is off it lists only the loaded apps among them.
 */
final class ChooserResults {
    private ChooserResults() {
    }

    static void onResult(Context context, AppChooserFragment chooser, Intent intent) {
        if ("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT".equals(intent.getAction())) {
            if (intent.getBooleanExtra("hu.example.quatedex.extra.NOTIFICATION_ACCESS_ENABLED", false)) {
                requestActiveNotifications(context);
            }
        } else if (!chooser.filterOn && chooser.adapter != null && !chooser.adapter.loading) {
            String[] active = intent.getStringArrayExtra("hu.example.quatedex.extra.ACTIVE_NOTIFICATIONS");
            List<String> packages = active != null ? Arrays.asList(active) : new ArrayList<>();
            ArrayList<AppEntry> shown = new ArrayList<>();
            for (AppEntry entry : chooser.adapter.entries) {
                if (packages.contains(entry.packageName)) {
                    shown.add(entry);
                }
            }
            chooser.adapter.setFilteredEntries(shown);
        }
    }

    private static void requestActiveNotifications(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), AndroidBroadcastReceiver.class);
        intent.setAction("hu.selronia.quatedex.action.ACTION_GET_ACTIVE_NOTIFICATIONS");
        intent.setPackage(context.getPackageName());
        Intent resultIntent = new Intent("com.example.watchapp.action.ACTION_GET_ACTIVE_NOTIFICATIONS_RESULT");
        resultIntent.setPackage(context.getPackageName());
        intent.putExtra("hu.example.quatedex.extra.PENDING_INTENT",
                Build.VERSION.SDK_INT >= 31
                        ? PendingIntent.getBroadcast(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)
                        : PendingIntent.getBroadcast(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        context.getApplicationContext().sendBroadcast(intent);
    }
}
