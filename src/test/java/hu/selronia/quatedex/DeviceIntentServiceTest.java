package hu.selronia.quatedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.List;

/** The watch's buttons act on the phone: call answer and reject, music keys and volume. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIntentServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    @After
    public void tearDown() {
        DeviceIntentService.clearCallState();
        DeviceIntentService.savedRingerMode = -1;
        DeviceIntentService.torchOn = false;
    }

    /** As the GATT callback starts it: an explicit intent with the recognised touch action. */
    private void fromWatch(String action) {
        Intent intent = new Intent(context, DeviceIntentService.class).setAction(action);
        // only this start is looked at, not a service that the app's own start may have begun
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        DeviceIntentService.startServiceOrStartForegroundService(context, intent);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(action, started.getAction());
        Robolectric.buildIntentService(DeviceIntentService.class, started).create().handleIntent();
    }

    @Test
    public void rejectFromWatchFiresTheCallNotificationsEndAction() {
        Intent end = new Intent("test.END_CALL").setPackage(context.getPackageName());
        DeviceIntentService.armed = true;
        DeviceIntentService.endCallIntent = PendingIntent.getBroadcast(context, 1, end, PendingIntent.FLAG_IMMUTABLE);
        DeviceIntentService.answerIntent = PendingIntent.getBroadcast(context, 2, new Intent("test.ANSWER"), PendingIntent.FLAG_IMMUTABLE);

        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_CALL_END");

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("test.END_CALL", sent.get(sent.size() - 1).getAction());
        // the call is over: nothing is left to answer
        assertFalse(DeviceIntentService.armed);
        assertNull(DeviceIntentService.answerIntent);
        assertNull(DeviceIntentService.endCallIntent);
    }

    @Test
    public void answerWithoutACallNotificationPressesTheHeadsetKey() {
        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_CALL_ANSWER");

        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, keys.get(1).getKeyCode());
    }

    @Test
    public void musicKeysFollowThePlayingState() {
        // any sender prefix reaches the same job (the touch recogniser uses another one)
        fromWatch("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_MUSIC_SKIP_NEXT");
        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_PLAY_PAUSE");

        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(1).getKeyCode());
        // nothing is playing, so play/pause starts playback
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, keys.get(3).getKeyCode());
    }

    @Test
    public void volumeButtonsStepTheMusicStream() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_UP");
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_DOWN");
        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_MUSIC_VOLUME_DOWN");
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void ringerSavedAtCallAlertIsRestoredOnlyOnce() {
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        DeviceIntentService.saveRingerState(context);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        DeviceIntentService.restoreRingerMode(context);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

        // a second stop without a new alert leaves the user's choice alone
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        DeviceIntentService.restoreRingerMode(context);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void flashlightGestureTogglesTheCameraWithAFlash() throws Exception {
        CameraManager camera = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(camera).addCamera("0", front);
        shadowOf(camera).addCamera("1", back);

        fromWatch("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_FLASHLIGHT");
        assertTrue(shadowOf(camera).getTorchMode("1"));
        fromWatch("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_FLASHLIGHT");
        assertFalse(shadowOf(camera).getTorchMode("1"));
    }

    @Test
    public void searchPhoneFromWatchVibratesUntilTheWatchStopsItAndTellsTheWatch() throws Exception {
        app.core2.AppComponent.getPreferences().setString("pref_touch_search_phone_ringtone", "NONE");
        android.os.Vibrator vibrator = ((android.os.VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();

        fromWatch("com.example.bandapp.action.DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE");
        long deadline = System.currentTimeMillis() + 5_000;
        while (!DeviceIntentService.searchingPhone && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(DeviceIntentService.searchingPhone);
        assertTrue(shadowOf(vibrator).isVibrating());

        fromWatch("com.example.quatedex.action.DEVICE_TOUCH_RECOGNISED_SEARCH_PHONE_STOP");
        // the search ends at its next tick and tells the watch (through the service process's relay)
        Intent told = null;
        deadline = System.currentTimeMillis() + 5_000;
        while (told == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("hu.selronia.quatedex.action.SEND_UI_TO_SERVICE".equals(sent.getAction())) {
                    told = sent.getBundleExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE")
                            .getParcelable("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE");
                }
            }
        }
        assertEquals("com.example.quatedex.action.ACTION_SET_SEARCH_PHONE_STATE", told.getAction());
        assertFalse(told.getBooleanExtra("com.example.quatedex.extra.SEARCH_PHONE_STATE", true));
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(DeviceIntentService.searchingPhone);
    }
}
