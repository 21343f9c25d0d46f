package hu.selronia.quatedex.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.core2.AppComponent;
import app.core2.DataType;
import app.core2.SharedHolder;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;

/**
 * The debug-log menu item shows the logging state, and with logging on a tap exports the log folder (the app's log
 * and the raw packets of the watch's transfers) to the document the user picks, clears the folder and stops logging;
 * a tap with logging off starts it again from an empty folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackLogMenuTest {
    @After
    public void reset() {
        SharedHolder.getBandManager().settings.debugLogging = false;
    }

    @Test
    public void checkedLogItemExportsTheLogFolderAndStopsLogging() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppScreens screens = new AppScreens();
        MainActivity activity = (MainActivity) screens.activity;
        FeedbackFragment screen = (FeedbackFragment) screens.go(R.id.menu_about);
        File log = new File(app.getExternalCacheDir(), "log");
        log.mkdirs();
        Files.writeString(new File(log, "log_1.txt").toPath(), "started\n"); // as the app's log (logcat) writes it
        screen.getAdManager().putBoolean("pref_log", true);
        ((AppComponent) app).dataCollector().startData(new byte[] {0x5a, 0x01}, DataType.PULSE); // as MiBandProtocol logs a packet

        Menu menu = new PopupMenu(activity, screen.getView()).getMenu();
        screen.onCreateMenu(menu, activity.getMenuInflater());
        MenuItem item = menu.findItem(R.id.file_export_tigtag);
        SharedHolder.getBandManager().settings.debugLogging = false;
        screen.onPrepareMenu(menu);
        assertFalse(item.isChecked());

        SharedHolder.getBandManager().settings.debugLogging = true;
        screen.onPrepareMenu(menu);
        assertTrue(item.isChecked());
        assertTrue(screen.onMenuItemSelected(item));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("hu.selronia.quatedex.action.ACTION_STOP_LOG", sent.get(sent.size() - 1).getAction());
        assertFalse(screen.getAdManager().getBoolean("pref_log", true));

        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        Uri picked = Uri.parse("content://docs/log.zip");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(picked, saved);
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        Map<String, String> entries = new TreeMap<>();
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(saved.toByteArray()));
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            entries.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals(Map.of("log_1.txt", "started\n", "raw-PULSE.txt", "5a01\n"), entries);
        assertEquals(0, log.list().length);

        // logging on again: it starts from an empty folder (a log left from before is deleted, the folder stays)
        Files.writeString(new File(log, "log_0.txt").toPath(), "left\n");
        SharedHolder.getBandManager().settings.debugLogging = false;
        screen.onPrepareMenu(menu);
        assertTrue(screen.onMenuItemSelected(item));
        assertEquals("hu.selronia.quatedex.action.ACTION_START_LOG", sent.get(sent.size() - 1).getAction());
        assertTrue(log.isDirectory() && log.list().length == 0);
    }
}
