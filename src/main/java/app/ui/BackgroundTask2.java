package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.room.util.DBUtil;
import androidx.work.impl.utils.IdGenerator;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.core2.StreamUtils;

// Library classes that only the merged library code below uses:
/*
import appcheck.AppCheckRequest;
import appcheck.IntegrityChallenge;

import cache.CacheDirs;
*/

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Strings;
import com.google.firebase.FirebaseException;

// Library classes that only the merged library code below uses:
/*
import config.ConfigInstanceProvider;

import crash.CrashReporterHolder;
import crash.CrashSessionManager;

import fetch.SettingsTask;
*/

import fileio.FileCopy;

// Library classes that only the merged library code below uses:
/*
import http.HttpGetRequest;
*/

import hu.selronia.quatedex.db.AlarmQueryFunction;
import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.DaoTask;
import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.db.HealthDataQuery;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSettingsFragment;

import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mime.MimeTypes;

// Library classes that only the merged library code below uses:
/*
import network.IntegrityApiClient;
*/

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import progress.ProgressHelper;

// Library classes that only the merged library code below uses:
/*
import remoteconfig.ConfigStore;
import remoteconfig.RemoteConfigPayload;

import retry.RetryState;
*/

// the selected files are the adapter's SelectionTracker's Selection (recyclerview-selection)
/*
import selection.FileNames;
*/

// Library classes that only the merged library code below uses:
/*
import settings.SettingsRequest;
import settings.SettingsSource;
import settings.SettingsSpiCall;
*/

import storage.WatchFaceFiles;

import app.support.MultiTypeAction;

// Library classes that only the merged library code below uses:
/*
import webkit.ReplyProxyAdapter;

import workers.BackgroundThreadCondition;
import workers.ThreadChecker;
import workers.ThreadNames;
import workers.WorkerThreads;
*/

/**
 * Runs one job chosen by switching_field. The payload must be the type that job casts it to, or
 * call() throws ClassCastException.
 */
public final class BackgroundTask2 implements Callable {

    public final int switching_field;
    public final Object payload;

    /**
     * This form always selects job 9 and keeps only the request; the action argument is not
     * stored.
     */
    // The constructor that comment describes is App Check's (library code, kept as it was):
    /*
    public BackgroundTask2(AppCheckRequest request, MultiTypeAction action) {
        this.switching_field = 9;
        this.payload = request;
    }
    */

    public BackgroundTask2(Object request, int event) {
        this.switching_field = event;
        this.payload = request;
    }

    @Override
    public final Object call() throws Exception {
        // Values 0 to 12 pick a case. Any other value runs the default do-not-disturb schedule lookup (hh_dnd, the query's kind 1).
        switch (this.switching_field) {
            case 0: {
                SleepDao dao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
                long id = ((SleepEntity) this.payload).id;
                HealthDataQuery query = new HealthDataQuery(id, 11);
                return (List) DBUtil.performBlocking(dao.db, true, false, query);
            }
            case 1:
                return ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao()
                        .getSleepsSince(((WorkoutEntity) this.payload).id);
            case 2: {
                // Library code merged in by R8 (Crashlytics' settings request), kept as is:
                /*
                SettingsSource source = (SettingsSource) ((SettingsTask) this.payload).owner;
                SettingsRequest request = (SettingsRequest) source.request;
                SettingsSpiCall spiCall = (SettingsSpiCall) source.spiCall;
                ThreadChecker checker = WorkerThreads.companion;
                // Fails unless running on the background worker thread, because the HTTP call
                // below blocks.
                ThreadChecker.check(new BackgroundThreadCondition(checker), ThreadNames.BACKGROUND);
                Object settings = null;
                try {
                    HashMap params = SettingsSpiCall.buildQueryParams(request);
                    HttpGetRequest httpRequest = new HttpGetRequest(params, spiCall.url);
                    httpRequest.header("User-Agent", "Crashlytics Android SDK/19.4.4");
                    httpRequest.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
                    SettingsSpiCall.applyHeaders(httpRequest, request);
                    params.toString();
                    settings = spiCall.handleResponse(httpRequest.execute());
                } catch (IOException e) {
                    Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                }
                return settings;
                */
                return null;
            }
            case 3: {
                // The reminder editor's stored copy (hh_reminder, the query's kind 0)
                SleepDao dao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
                long id = ((ReminderEntity) this.payload).getId();
                HealthDataQuery query = new HealthDataQuery(id, 0);
                return (ReminderEntity) DBUtil.performBlocking(dao.db, true, false, query);
            }
            case 4: {
                ActivityEntity activity = (ActivityEntity) this.payload;
                Object removed = null;
                // Zero and positive ids take the direct delete path. Negative ids (a workout's row) are handled
                // only where the day chart lists workouts; otherwise nothing is touched and null is returned.
                if (activity.id >= 0L) {
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
                    AlarmQueryFunction task = new AlarmQueryFunction(dao, activity, 0);
                    DBUtil.performBlocking(dao.db, false, true, task);
                } else if (SharedHolder.getConfig().getFeatures().isWorkoutStepsEnabled()) {
                    // a negative id refers to a workout that is looked up and deleted
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
                    // Negating recovers the workout id, e.g. an activity id of -42 looks up
                    // workout 42.
                    long workoutId = activity.id * -1L;
                    HealthDataQuery query = new HealthDataQuery(workoutId, 3);
                    WorkoutEntity workout = (WorkoutEntity) DBUtil.performBlocking(dao.db, true, false, query);
                    // The sleeps are read before the workout is deleted, so the returned list
                    // reflects the rows as they were.
                    List sleepsSince = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao()
                            .getSleepsSince(workout.id);
                    SleepDao deleteDao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
                    WorkoutEntity[] workouts = {workout};
                    DaoTask deleteTask = new DaoTask(1, deleteDao, workouts);
                    DBUtil.performBlocking(deleteDao.db, false, true, deleteTask);
                    // The result is the deleted workout plus its sleeps, in that order.
                    removed = new Object[]{workout, sleepsSince};
                }
                return removed;
            }
            case 5:
                // Library code merged in by R8 (WorkManager's id generator), kept as is:
                /*
                return IdGenerator.default__2((IdGenerator) this.payload);
                */
                return null;
            case 6:
                // Library code merged in by R8 (WebKit's reply proxy), kept as is:
                /*
                return new ReplyProxyAdapter((JsReplyProxyBoundaryInterface) this.payload);
                */
                return null;
            case 7: {
                WatchFaceSettingsFragment fragment = (WatchFaceSettingsFragment) this.payload;
                File backupDir = new File(SharedHolder.getContext().getExternalCacheDir(), WatchFaceFiles.BACKUP_DIR_NAME);
                // A fresh directory is created on first use. Otherwise every file in it is
                // removed, so only one archive is kept at a time.
                if (!backupDir.exists()) {
                    backupDir.mkdirs();
                } else {
                    // clear backups left from earlier exports
                    for (File oldFile : backupDir.listFiles()) {
                        try {
                            oldFile.delete();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Locale.US keeps the date digits ASCII whatever the device locale is. Two exports
                // on the same day get the same name.
                String zipName = "wf_bin_backup_" + new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .format(Long.valueOf(System.currentTimeMillis())) + ".zip";
                File zipFile = new File(backupDir, zipName);
                try {
                    try (FileOutputStream fileStream = new FileOutputStream(zipFile);
                         ZipOutputStream zipStream = new ZipOutputStream(StreamUtils.wrap(fileStream))) {
                        // 9 is the strongest deflate compression level.
                        zipStream.setLevel(9);
                        zipStream.setComment("010000");
                        List<String> names = (List<String>) StreamSupport
                                .stream(((Iterable) fragment.adapter.selection.getSelection()).spliterator(), false)
                                .collect(Collectors.toList());
                        int count = 0;
                        for (String name : names) {
                            // Cancellation is checked before each entry so a long export stops
                            // between files rather than mid-entry.
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            }
                            Future task = fragment.task;
                            if (task == null || task.isCancelled()) {
                                break;
                            }
                            File source = new File(WatchFaceFiles.getWatchFaceDir(), name);
                            ZipEntry entry = new ZipEntry(name);
                            entry.setTime(source.lastModified());
                            zipStream.putNextEntry(entry);
                            FileCopy.copy(source, zipStream);
                            zipStream.closeEntry();
                            count++;
                            // The progress text is "done/total", e.g. "3/10" after the third of
                            // ten files.
                            ProgressHelper.update(fragment, count, names.size(), count + "/" + names.size());
                        }
                        // finish() writes the zip central directory; without it the archive is
                        // unreadable even if every entry was written.
                        zipStream.flush();
                        zipStream.finish();
                        fileStream.flush();
                        Future task;
                        // A cancelled or interrupted run deletes the partial archive and clears
                        // the fragment's task, so nothing incomplete is offered for saving.
                        if (Thread.currentThread().isInterrupted() || (task = fragment.task) == null
                                || task.isCancelled()) {
                            zipFile.delete();
                            fragment.task = null;
                            return null;
                        }
                        // let the user pick where the archive is saved
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType(MimeTypes.ZIP.toString());
                        intent.putExtra("android.intent.extra.TITLE", zipName);
                        // If no activity handles CREATE_DOCUMENT directly, a chooser is tried with
                        // the same request code 3.
                        try {
                            fragment.startActivityForResult(intent, 3);
                        } catch (ActivityNotFoundException e) {
                            fragment.startActivityForResult(Intent.createChooser(intent, null), 3);
                        }
                        return zipFile;
                    }
                } catch (Exception e) {
                    ((AppComponent) SharedHolder.getComponent())
                            .logError("WatchFaceCustomFragment.onActionModeItemClicked() action_download(", e);
                    // Any failure, including I/O on the archive, is logged and reported as null.
                    return null;
                } finally {
                    // This runs on every exit, including cancellation and errors, so the progress
                    // view never stays visible.
                    if (fragment.progressView != null) {
                        ProgressHelper.hide(fragment);
                    }
                }
            }
            case 8:
                // Library code merged in by R8 (Remote Config's instance lookup), kept as is:
                /*
                return ((ConfigInstanceProvider) this.payload).get("firebase");
                */
                return null;
            case 9: {
                // Library code merged in by R8 (App Check's integrity challenge request), kept as is:
                /*
                AppCheckRequest request = (AppCheckRequest) this.payload;
                // The request body is the empty JSON object "{}".
                byte[] bytes = new JSONObject().toString().getBytes("UTF-8");
                IntegrityApiClient client = request.container;
                RetryState retry = request.retry;
                // Calls are refused while the retry state's back-off window is still open.
                if (retry.nextAllowedTime > System.currentTimeMillis()) {
                    throw new FirebaseException("Too many attempts.");
                }
                String response = client.postJson(new URL("https://firebaseappcheck.googleapis.com/v1/projects/"
                        + (String) client.projectId + "/apps/" + (String) client.appId
                        + ":generatePlayIntegrityChallenge?key=" + (String) client.apiKey), bytes, retry, false);
                JSONObject data = new JSONObject(response);
                // emptyToNull makes an absent field and an empty string fail the same check below.
                String challenge = Strings.emptyToNull(data.optString("challenge"));
                String ttl = Strings.emptyToNull(data.optString("ttl"));
                // Both challenge and ttl must be non-empty for the response to be accepted.
                if (challenge == null || ttl == null) {
                    throw new FirebaseException("Unexpected server response.");
                }
                IntegrityChallenge result = new IntegrityChallenge();
                Preconditions.checkNotNull(challenge);
                Preconditions.checkNotNull(ttl);
                result.challenge = challenge;
                return result;
                */
                return null;
            }
            case 10: {
                // Library code merged in by R8 (Remote Config's stored config read), kept as is:
                /*
                ConfigStore store = (ConfigStore) this.payload;
                // Locking on the store serializes this read with other code that synchronizes on
                // the same store.
                synchronized (store) {
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = store.context.openFileInput(store.fileName);
                        // available() is taken as the file length, and the bytes are read in one
                        // call.
                        int available = fileInputStream.available();
                        byte[] bytes = new byte[available];
                        fileInputStream.read(bytes, 0, available);
                        String fileContents = new String(bytes, "UTF-8");
                        return RemoteConfigPayload.fromJson(new JSONObject(fileContents));
                    } catch (JSONException | FileNotFoundException e) {
                        // A missing file or malformed JSON means no stored config, so null is
                        // returned. Other I/O errors propagate.
                        return null;
                    } finally {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    }
                }
                */
                return null;
            }
            case 11: {
                SleepDao dao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
                long id = ((AlarmEntity) this.payload).getId();
                HealthDataQuery query = new HealthDataQuery(id, 6);
                return (AlarmEntity) DBUtil.performBlocking(dao.db, true, false, query);
            }
            case 12: {
                // Library code merged in by R8 (Crashlytics' session marker check), kept as is:
                /*
                CrashSessionManager crashSessionManager = ((CrashReporterHolder) this.payload).manager;
                WorkerThreads.checkBackgroundThread();
                SharedHolder holder = crashSessionManager.holder;
                String markerName = (String) holder.first;
                CacheDirs cacheDirs = (CacheDirs) holder.second;
                boolean result = true;
                // If the marker file is present, it is deleted and the result is true, so a marker
                // counts only once. Without it, the result is true only for a non-null session id
                // that the validator accepts.
                if (!new File((File) cacheDirs.rootDir, markerName).exists()) {
                    String sessionId = crashSessionManager.getSessionId();
                    if (sessionId == null || !crashSessionManager.validator.isValid(sessionId)) {
                        result = false;
                    }
                } else {
                    String marker = (String) holder.first;
                    new File((File) cacheDirs.rootDir, marker).delete();
                }
                return result;
                */
                return null;
            }
            // Reached for every switching_field outside 0 to 12.
            default: {
                SleepDao dao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
                long id = ((DndEntity) this.payload).getId();
                HealthDataQuery query = new HealthDataQuery(id, 1);
                return (DndEntity) DBUtil.performBlocking(dao.db, true, false, query);
            }
        }
    }
}
