package hu.selronia.quatedex.ui.main;

import static hu.selronia.quatedex.ScreenSteps.handedToService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Find the watch: the dialog shows the watch's signal as the link reads it, and its button makes the watch ring. */
@RunWith(RobolectricTestRunner.class)
public class HaylouSearchDialogFragmentTest {
    /**
     * The dialog opens waiting (no reading: the icon off, no number); the signal the link reads (READ_RSSI_RESULT, as
     * the GATT callback sends it) ends the wait: its value shows, the icon on at its strength's frame.
     */
    @Test
    public void aReadSignalShowsItsStrength() throws Exception {
        HaylouSearchDialogFragment dialog = (HaylouSearchDialogFragment) new AppScreens().go(R.id.navigation_dialog_search_device);
        assertFalse(dialog.binding.icon.isEnabled());
        assertEquals("", dialog.binding.title.getText().toString());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.app.action.READ_RSSI_RESULT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("com.example.quatedex.extra.RSSI", -70));
        ShadowLooper.idleMainLooper();
        assertEquals("-70", dialog.binding.title.getText().toString());
        assertTrue(dialog.binding.icon.isEnabled());
        assertEquals(View.VISIBLE, dialog.binding.subtitle.getVisibility());
        assertEquals(dialog.signalAnimation.getFrame(1), dialog.signalAnimation.getCurrent());
    }

    /** With Bluetooth allowed, its button asks the watch to ring again every 8 s; the dialog closed, the watch is told to stop. */
    @Test
    public void itsButtonSearchesTheWatchUntilTheDialogCloses() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        HaylouSearchDialogFragment dialog = (HaylouSearchDialogFragment) new AppScreens().go(R.id.navigation_dialog_search_device);
        dialog.binding.button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, handedToService("ALERT_SEARCH_WATCH").size());
        ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, handedToService("ALERT_SEARCH_WATCH").size());

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(1, handedToService("ALERT_SEARCH_WATCH_STOP").size());
        ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, handedToService("ALERT_SEARCH_WATCH").size());
    }
}
