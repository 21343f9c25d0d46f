package sorting;

import android.service.notification.StatusBarNotification;

import java.util.Comparator;

/**
 * Orders the active notifications for a forwarding pass, newest first, so that a group that sends
 * one notification a pass (latest, or automatic outside a connect) sends its app's latest one. Kind 5
 * by the time that each notification gives (Notification.when), kind 6 by the time that it was posted.
 */
public final class SortOrder implements Comparator<StatusBarNotification> {
    public final int kind;

    public SortOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(StatusBarNotification a, StatusBarNotification b) {
        if (kind == 5) {
            return Long.compare(b.getNotification().when, a.getNotification().when);
        }
        return Long.compare(b.getPostTime(), a.getPostTime());
    }
}
