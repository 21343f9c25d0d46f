/*
 * Collects a notification's parts in public fields and passes them to NotificationCompat.Builder
 * in build(). Callers set fields or call setFlag and setTicker first, then build. The inner
 * Notification is shared state: its when, icon, vibrate and flags feed the builder, and only the
 * auto-cancel and only-alert-once bits of flags are carried over.
 */
package compat;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * A notification under construction, its parts set as fields (as the services set them), built through
 * NotificationCompat.Builder. The small icon, vibration pattern and flags are taken from notification.
 */
public final class NotificationBuilder {
    /**
     * 5 * 1024 = 5120 characters; styledText cuts longer text to this.
     */
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence ticker;
    public int priority;
    public boolean localOnly;
    public int visibility;
    public String category;
    public boolean showWhen = true;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // Stamped at construction, so build() shows when the builder was made, not when it was
        // built.
        notification.when = System.currentTimeMillis();
    }

    /** The text cut to the length a notification keeps. */
    public static CharSequence styledText(CharSequence text) {
        // Null passes through unchanged; a 6000-character text comes back as its first 5120.
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    public void setFlag(int flag, boolean on) {
        // Setting ORs the bit in, clearing ANDs with its complement; other bits stay as they were.
        notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
    }

    public void setTicker(CharSequence text) {
        ticker = styledText(text);
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setTicker(ticker)
                .setPriority(priority)
                .setLocalOnly(localOnly)
                .setVisibility(visibility)
                .setCategory(category)
                .setShowWhen(showWhen)
                .setWhen(notification.when)
                .setVibrate(notification.vibrate)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        return builder.build();
    }
}
