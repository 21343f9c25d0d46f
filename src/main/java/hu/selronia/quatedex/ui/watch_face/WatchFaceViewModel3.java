/*
 * Holds the watch-face screen's state as LiveData: the watch's firmware name, whether it matches a
 * stored pattern set, and the lists the pages observe. onCreate raises loading and computes the
 * firmware state. When external storage is mounted, it also starts two WatchFaceListRefresher jobs
 * on the background executor. The static helpers locate a watch-face or firmware file by name
 * inside a directory, and onCleared cancels a running cleanup task and empties the held lists.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.Logger2;
import app.core2.SharedHolder;
import app.ui3.FontLoader;

public class WatchFaceViewModel3
extends BaseViewModel {
    public Future pendingTask;
    public Future pendingCleanupTask;
    public final androidx.lifecycle.MutableLiveData firmwareVersion = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData firmwareMatch = new androidx.lifecycle.MutableLiveData();
    /** firmwareMatch under the pager's name: TRUE when the watch's firmware takes watch faces. */
    public final androidx.lifecycle.MutableLiveData watchFaceSelected = firmwareMatch;
    public final androidx.lifecycle.MutableLiveData firmwareList = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData watchFaceIndexList = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData customWatchFaceList = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData editorWatchFaceList = new androidx.lifecycle.MutableLiveData();
    public final Collator collator = Collator.getInstance();

    public WatchFaceViewModel3(@NonNull Application application) {
        super(application);
    }

    /**
     * Tries name with FontLoader's extension first. If that file does not exist, it falls back to
     * FontLoader.findFirstFile on the bare path, so the result may be null.
     */
    public static File findWatchFaceFile(File file, String name) {
        File baseFile = new File(file, name);
        File found = AppGuardNames.findFileWithExtension(baseFile, FontLoader.fileExtension);
        if (!found.exists()) {
            found = FontLoader.findFirstFile(baseFile);
        }
        // Files below 1 KiB are treated as broken
        if (found != null && found.length() < 1024L) {
            // Deletion happens during lookup, so a caller asking twice finds nothing the second
            // time. Example: a 900-byte match is removed from disk and null is returned.
            found.delete();
            found = null;
        }
        return found;
    }

    /**
     * Builds a single candidate, the normalised name plus FontLoader's extension, and returns it
     * only if that file exists; otherwise it returns null.
     */
    public static File findFirmwareFile(File file, String name) {
        String fileExtension = FontLoader.fileExtension;
        String exportSuffix = AppGuardNames.exportSuffix;
        File found = new File(file, AppGuardNames.normalizeName(name) + "." + fileExtension);
        if (found.exists()) {
            return found;
        }
        return null;
    }

    /**
     * Reads the firmware name from settings, publishes it and tests it against the stored pattern
     * set. This must run on the main thread, because it uses setValue.
     */
    public final void loadFirmwareState() {
        Logger2 services = SharedHolder.getComponent();
        Application application = getApplication();
        SharedPreferences sharedPreferences = ((AppComponent) services).getSharedPreferences(application);
        String firmwareName = ((AppComponent) SharedHolder.getComponent()).getSettings().getFirmwareName();
        this.firmwareVersion.setValue(firmwareName);
        Set<String> firmwarePatterns = sharedPreferences.getStringSet("pref_key_watch_face_firmware_set", null);
        androidx.lifecycle.MutableLiveData match = this.firmwareMatch;
        // A missing firmware name or pattern set counts as no match, and so does an empty set.
        if (firmwareName != null && firmwarePatterns != null) {
            boolean matches = false;
            // Patterns use % as wildcard
            for (String pattern : firmwarePatterns) {
                // Example: pattern V1.% becomes V1..* and other regex characters keep their
                // meaning. The whole name must match, so V1.2 matches.
                matches = firmwareName.matches(pattern.replaceAll("%", ".*"));
                if (matches) {
                    break;
                }
            }
            match.setValue(matches);
        } else {
            match.setValue(Boolean.FALSE);
        }
        // On a match, the firmware list is published and further loading is posted to the main
        // handler with the preferences. Without a match, an empty index list is published instead.
        if ((Boolean) match.getValue()) {
            this.firmwareList.setValue(((AppComponent) SharedHolder.getComponent()).getSettings().getFirmwareSetting());
            ((AppComponent) SharedHolder.getComponent()).mainHandler.post(new com.applovin.impl.adview.COm1_2(18, this, sharedPreferences));
            return;
        }
        this.watchFaceIndexList.setValue(new ArrayList<>());
    }

    @Override
    public final void onCleared() {
        // A cleanup task that is still running is cancelled with interruption and dropped; a
        // finished or already cancelled one stays referenced.
        Future cleanupTask = this.pendingCleanupTask;
        if (cleanupTask != null) {
            cleanupTask.isCancelled();
            this.pendingCleanupTask.isDone();
            if (!this.pendingCleanupTask.isCancelled() && !this.pendingCleanupTask.isDone()) {
                this.pendingCleanupTask.cancel(true);
                this.pendingCleanupTask = null;
            }
        }
        androidx.lifecycle.LiveData indexList = this.watchFaceIndexList;
        // The lists are cleared in place rather than replaced, so anything still holding them sees
        // them empty.
        if (indexList.getValue() != null) {
            ((List) indexList.getValue()).clear();
        }
        androidx.lifecycle.LiveData names = this.customWatchFaceList;
        if (names.getValue() != null) {
            ((List) names.getValue()).clear();
        }
        androidx.lifecycle.LiveData fileList = this.editorWatchFaceList;
        if (fileList.getValue() != null) {
            ((List) fileList.getValue()).clear();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        this.loading.setValue(Boolean.TRUE);
        this.loadFirmwareState();
        // Each refresher starts only when the external storage state reads "mounted"; the state is
        // read separately before each one.
        if (Environment.getExternalStorageState().equals("mounted")) {
            ((AppComponent) SharedHolder.getComponent()).getBackgroundExecutor().execute(new WatchFaceListRefresher(this, 0));
        }
        if (Environment.getExternalStorageState().equals("mounted")) {
            ((AppComponent) SharedHolder.getComponent()).getBackgroundExecutor().execute(new WatchFaceListRefresher(this, 1));
        }
    }
}
