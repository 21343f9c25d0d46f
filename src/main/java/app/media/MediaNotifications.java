package app.media;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.VibrationEffect;

// Library code R8 merged in: the billing library's own receiver (package-private there) and an
// ad SDK's receiver that no registry serves; the two methods below that take them stay, as they
// were, in comments:
/*
import com.android.billingclient.api.coM4_2;
import com.bytedance.sdk.openadsdk.oem.IPMiBroadcastReceiver;
*/

/**
 * Thin static wrappers over platform calls that need API 26 or later; callers are expected to
 * check the API level first.
 */
public abstract class MediaNotifications {
    public static void doNothing() {
    }

    /**
     * Mode 3 is MediaPlayer.SEEK_CLOSEST, which seeks to the exact frame rather than a sync frame.
     */
    public static void seekToExact(MediaPlayer mediaPlayer, long position) {
        mediaPlayer.seekTo(position, 3);
    }

    /**
     * Arguments are swapped relative to createOneShot: amplitude comes first here, duration first
     * there.
     */
    public static VibrationEffect createOneShotVibration(int amplitude, long duration) {
        return VibrationEffect.createOneShot(duration, amplitude);
    }

    public static void disableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    /**
     * This channel id must match the one getOfflineChannel looks up.
     */
    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * Importance 4 is NotificationManager.IMPORTANCE_HIGH.
     */
    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    /**
     * Only senders holding the named permission can deliver broadcasts to this receiver.
     */
    public static void registerReceiverWithPermission(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    /*
    public static void registerReceiverWithFlags(Context context, coM4_2 receiver, IntentFilter intentFilter, int flags) {
        context.registerReceiver(receiver, intentFilter, flags);
    }
    */

    /**
     * Flag 2 is Context.RECEIVER_EXPORTED, so other apps can send to this receiver.
     */
    public static void registerExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    /*
    public static void registerExportedAdReceiver(Context context, IPMiBroadcastReceiver iPMiBroadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(iPMiBroadcastReceiver, intentFilter, 2);
    }
    */

    /**
     * Flag 4 is Context.RECEIVER_NOT_EXPORTED, which accepts broadcasts only from this app.
     */
    public static void registerNotExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }
}
