package sorting;

import android.service.notification.StatusBarNotification;

import java.util.Comparator;

/**
 * Orders the active notifications for a forwarding pass, oldest first. Kind 5 by the time that
 * each notification gives (Notification.when), kind 6 by the time that it was posted.
 */
public final class SortOrder implements Comparator<StatusBarNotification> {
    public final int kind;

    public SortOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(StatusBarNotification a, StatusBarNotification b) {
        if (kind == 5) {
            return Long.compare(a.getNotification().when, b.getNotification().when);
        }
        return Long.compare(a.getPostTime(), b.getPostTime());
    }
}
