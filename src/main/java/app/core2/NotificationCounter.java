/*
 * Pairs a notification count, starting at zero, with the time of the last notification. toString
 * renders that time as a Date for logs.
 */
package app.core2;

import java.util.Date;

public final class NotificationCounter {
    public long lastNotificationTime;
    public int counter;

    public NotificationCounter(long j) {
        this.lastNotificationTime = j;
        this.counter = 0;
    }

    @Override
    public final String toString() {
        return "NotificationCounterAndLastTime{counter=" + counter
            + ", lastNotificationTime=" + new Date(lastNotificationTime) + "}";
    }
}
