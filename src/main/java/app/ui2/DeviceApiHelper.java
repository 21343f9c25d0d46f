/*
 * Static one-line wrappers that set a field on, or call a method of, an Android platform object
 * passed in by the caller: BLE scan settings, job constraints, bitmap decode options, the
 * configuration color mode and media seeking. None keeps state; each acts directly on its
 * argument, so the caller's object is changed in place.
 */
package app.ui2;

import android.app.job.JobInfo;
import android.bluetooth.le.ScanSettings;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.MediaPlayer;

public abstract class DeviceApiHelper {
    public static void disableLegacyScan(ScanSettings.Builder builder) {
        builder.setLegacy(false);
    }

    /**
     * outColorSpace and outConfig are output fields that BitmapFactory fills in while decoding;
     * setting them to null resets what a reused Options object reports.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    /**
     * The three seek helpers differ only in the mode passed: the next, closest or previous sync
     * frame around position, which MediaPlayer takes in milliseconds.
     */
    public static void seekToNextSync(MediaPlayer mediaPlayer, long position) {
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_NEXT_SYNC);
    }

    public static void seekToClosestSync(MediaPlayer mediaPlayer, long position) {
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST_SYNC);
    }

    public static void seekToPreviousSync(MediaPlayer mediaPlayer, long position) {
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }
}
