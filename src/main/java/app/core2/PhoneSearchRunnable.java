/*
 * Runs one phone search, a vibration pattern plus an optional ringtone on the media stream whose
 * volume steps up, for up to seven two-second waits, then undoes its audio changes and tells
 * MiBandIntentService that searching is off. It shares state with DeviceIntentService through the
 * static searchingPhone, searchRingtone and searchStartTime fields; clearing searchingPhone from
 * elsewhere ends the wait early. A static activeSearch lets a newer search interrupt the older
 * one's worker thread and join it before starting. Because of that join, run must end with
 * worker.quit(), or the waiting search would block forever.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.MiBandIntentService;

public final class PhoneSearchRunnable implements Runnable {
    public final Context context;
    /**
     * Null, "NONE" and "CUSTOM" mean no sound, "DEFAULT" means the system default ringtone, and
     * any other value is parsed as a ringtone URI.
     */
    public final String ringtoneSetting;
    public final boolean respectDnd;
    public final String logDetail;
    /**
     * Interrupted and joined by a later search, and quit at the end of run so that its thread can
     * terminate.
     */
    public final HandlerThread worker;
    // The search whose runnable most recently started; guarded by the class lock.
    private static PhoneSearchRunnable activeSearch;

    public PhoneSearchRunnable(Context context, String ringtoneSetting, boolean dndRespect, String logDetail, HandlerThread worker) {
        this.context = context;
        this.ringtoneSetting = ringtoneSetting;
        this.respectDnd = dndRespect;
        this.logDetail = logDetail;
        this.worker = worker;
    }

    @Override
    public final void run() {
        // An earlier search still running on another thread ends and restores audio state first.
        PhoneSearchRunnable previous;
        synchronized (PhoneSearchRunnable.class) {
            previous = activeSearch;
            activeSearch = this;
        }
        // A search posted to the same worker is not joined, because joining the current thread
        // would never return.
        if (previous != null && previous.worker != worker) {
            // The interrupt wakes the earlier search from its sleep so that it breaks out and
            // restores volume and ringer mode before this search captures them again.
            previous.worker.interrupt();
            try {
                previous.worker.join();
            } catch (InterruptedException e) {
                // If this thread is itself interrupted while waiting, the search goes ahead
                // without the earlier one having finished.
                Log.e("BandWatch", "DeviceIntentService.onHandleIntent() ".concat(logDetail), e);
            }
        }
        // vibration
        final Vibrator vibrator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 31
            VibratorManager vibratorManager =
                    (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            //noinspection ConstantConditions
            vibrator = vibratorManager.getDefaultVibrator();
        } else {
            //noinspection deprecation
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // A device without a vibrator skips only the vibration; the ringtone and the wait still
        // run.
        if (vibrator.hasVibrator()) {
            // The first value is a 1 ms delay, then on and off durations alternate, each pulse and
            // gap shorter than the last; -1 below means the pattern plays once.
            long[] pattern = {
                    1, 1300, 600, 1200, 600, 1100, 600, 1000, 500, 900,
                    500, 800, 500, 700, 400, 600, 400, 500, 300, 400,
                    300, 300, 200, 250, 200, 200, 100, 150, 100, 100,
                    50, 50
            };
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 26
                // Cancelling first replaces any vibration still running, for example from an
                // earlier search.
                vibrator.cancel();
                try {
                    // Alarm usage is requested for the waveform; if that call throws, the plain
                    // pattern without attributes is played instead.
                    vibrator.vibrate(android.os.VibrationEffect.createWaveform(pattern, -1),
                            new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
                } catch (Exception e) {
                    vibrator.vibrate(pattern, -1);
                    AppComponent appGraph = (AppComponent) SharedHolder.getAppComponent();
                    appGraph.logError("DeviceIntentService.onHandleIntent() ACTION_DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE", e);
                }
            } else {
                vibrator.cancel();
                vibrator.vibrate(pattern, -1); // no repeat
            }
        }
        // sound (ringtone)
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Integer.MIN_VALUE marks a value that was never captured, so the restore step at the end
        // skips it.
        int originalMediaVolume = Integer.MIN_VALUE;
        int currentVolume = Integer.MIN_VALUE;
        int maxMediaVolume;
        int originalRingerMode = Integer.MIN_VALUE;
        boolean dnd = AppGuardNames.isDndActive(context);
        int delta = 1;
        // A ringtone left by an earlier search is stopped before the shared field is overwritten;
        // looping is turned off first where the API allows it.
        if (DeviceIntentService.searchRingtone != null) {
            try {
                if (DeviceIntentService.searchRingtone.isPlaying()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        DeviceIntentService.searchRingtone.setLooping(false);
                    }
                    DeviceIntentService.searchRingtone.stop();
                }
            } catch (Exception e) {
                AppComponent appGraph = (AppComponent) SharedHolder.getAppComponent();
                appGraph.logError("DeviceIntentServiceACTION_DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE", e);
            }
        }
        DeviceIntentService.searchingPhone = true;
        // Clearing the old ringtone keeps the wait loop from watching it when no new ringtone is
        // opened.
        DeviceIntentService.searchRingtone = null;
        DeviceIntentService.searchStartTime = System.currentTimeMillis();
        if (ringtoneSetting != null && !"NONE".equals(ringtoneSetting) && !"CUSTOM".equals(ringtoneSetting)) {
            if (respectDnd && dnd) {
                // don't make sound
            } else {
                try {
                    originalMediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // The ringer mode is saved only when it is not normal, so it is restored only
                    // if this search changed it.
                    if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                        originalRingerMode = audioManager.getRingerMode();
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    }
                    if (!"DEFAULT".equals(ringtoneSetting)) {
                        Uri ringtoneUri = Uri.parse(ringtoneSetting);
                        DeviceIntentService.searchRingtone = RingtoneManager.getRingtone(context, ringtoneUri);
                    } else {
                        try {
                            // If the actual default ringtone cannot be read, the generic default
                            // ringtone URI is used instead.
                            Uri ringtoneUri1 = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
                            DeviceIntentService.searchRingtone = RingtoneManager.getRingtone(context, ringtoneUri1);
                        } catch (Exception e) {
                            Uri ringtoneUri = Settings.System.DEFAULT_RINGTONE_URI;
                            DeviceIntentService.searchRingtone = RingtoneManager.getRingtone(context, ringtoneUri);
                        }
                    }
                    if (DeviceIntentService.searchRingtone != null) {
                        // Routing the ringtone to STREAM_MUSIC makes the volume steps set on that
                        // stream apply to it.
                        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                        DeviceIntentService.searchRingtone.setAudioAttributes(audioAttributes);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // Looping keeps it sounding for the whole wait; on older versions a
                            // ringtone that ends stops the search through the isPlaying check.
                            DeviceIntentService.searchRingtone.setLooping(true);
                        }
                        maxMediaVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        currentVolume = maxMediaVolume / 2;
                        // Example: a maximum of 15 gives a start of 7 and a step of (15 - 7) / 6 =
                        // 1; a maximum of 3 gives 1, raised to 2 below, with a step of 0, so the
                        // volume never rises.
                        delta = (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - currentVolume) / 6;
                        if (currentVolume < 2) currentVolume = 2;
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                        DeviceIntentService.searchRingtone.play();
                    }
                } catch (SecurityException e) {
                    // The toast is posted to the main looper because this code runs on the worker
                    // thread.
                    new Handler(SharedHolder.getContext().getMainLooper()).post(() -> Toast.makeText(SharedHolder.getContext(), "ERROR: cannot change ringer mode - grant access and set again to fix ", Toast.LENGTH_LONG).show());
                    AppComponent appGraph = (AppComponent) SharedHolder.getAppComponent();
                    appGraph.logError("DeviceIntentService.onHandleIntent() ACTION_DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE", e);
                } catch (Exception e) {
                    AppComponent appGraph = (AppComponent) SharedHolder.getAppComponent();
                    appGraph.logError("DeviceIntentService.onHandleIntent() ACTION_DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE", e);
                }
            }
        }
        // 7 * 2000
        int i = 0;
        // At most seven two-second sleeps, about 14 seconds in all.
        while (i < 7) {
            try {
                Thread.sleep(2000);
                if (DeviceIntentService.searchRingtone != null) {
                    // A ringtone that was stopped elsewhere or reached its end ends the search.
                    if (!DeviceIntentService.searchRingtone.isPlaying()) {
                        break;
                    }
                    // The volume rises only while the stream still holds the last value set here.
                    // With a maximum of 15 it goes 8, 9 up to 13; 14 is above 15 - 2 and is not
                    // set, so the stream no longer matches and rising stops. A user who changes
                    // the volume stops it the same way.
                    if (currentVolume == audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                        currentVolume += delta;
                        maxMediaVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        if (currentVolume <= maxMediaVolume - 2) {
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                        }
                    }
                }
                // stop searching early if searching ceased
                if (!DeviceIntentService.searchingPhone) {
                    break;
                }
            } catch (InterruptedException e) {
                // An interrupt from a newer search lands here and leaves the loop, so the restore
                // steps below still run.
                Log.e("BandWatch", "DeviceIntentService.onHandleIntent() ".concat(logDetail), e);
                break;
            } catch (Exception e) {
                AppComponent appGraph = (AppComponent) SharedHolder.getAppComponent();
                appGraph.logError("DeviceIntentService.onHandleIntent() ACTION_DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE", e);
                break;
            }
            i++;
        }
        // The vibration pattern may still be playing if the loop ended early.
        vibrator.cancel();
        { // the ringer mode and volume go back also where no ringtone could be opened
            try {
                if (DeviceIntentService.searchRingtone != null && DeviceIntentService.searchRingtone.isPlaying()) {
                    DeviceIntentService.searchRingtone.stop();
                }
            } catch (Exception e) {
                AppComponent appGraph = (AppComponent) SharedHolder.getAppComponent();
                appGraph.logError("DeviceIntentServiceACTION_DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE", e);
            }
            // reset to previous
            if (originalMediaVolume != Integer.MIN_VALUE) {
                // Restores the media volume captured before the ringtone started, even when no
                // ringtone was opened.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalMediaVolume, 0);
            }
            if (originalRingerMode != Integer.MIN_VALUE) {
                try {
                    // Putting back the saved ringer mode can throw a SecurityException like the
                    // earlier change; a toast then tells the user.
                    audioManager.setRingerMode(originalRingerMode);
                } catch (SecurityException e) {
                    new Handler(SharedHolder.getContext().getMainLooper()).post(() -> Toast.makeText(SharedHolder.getContext(), "ERROR: cannot change ringer mode (stop) - grant access and set again to fix ", Toast.LENGTH_LONG).show());
                    AppComponent appGraph = (AppComponent) SharedHolder.getAppComponent();
                    appGraph.logError("DeviceIntentService.onHandleIntent() ACTION_DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE", e);
                } catch (Exception e) {
                    AppComponent appGraph = (AppComponent) SharedHolder.getAppComponent();
                    appGraph.logError("DeviceIntentService.onHandleIntent() ACTION_DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE", e);
                }
            }
        }
        synchronized (PhoneSearchRunnable.class) {
            // The slot is cleared only if no newer search has replaced this one meanwhile.
            if (activeSearch == this) activeSearch = null;
        }
        // Resets the shared flags so that DeviceIntentService sees that no search is running.
        DeviceIntentService.searchingPhone = false;
        DeviceIntentService.searchRingtone = null;
        DeviceIntentService.searchStartTime = 0;
        // Tells MiBandIntentService that the phone search has ended; the package is set so the
        // intent stays inside this app.
        Intent callBand = new Intent(SharedHolder.getContext(), MiBandIntentService.class);
        callBand.setAction("com.example.quatedex.action.ACTION_SET_SEARCH_PHONE_STATE");
        callBand.putExtra("com.example.quatedex.extra.SEARCH_PHONE_STATE", false);
        callBand.setPackage(SharedHolder.getContext().getPackageName());
        MiBandIntentService.startServiceOrStartForegroundService(SharedHolder.getContext(), callBand);
        // Quitting lets the worker thread terminate, which is what a newer search waiting in join
        // depends on.
        worker.quit();
    }
}
