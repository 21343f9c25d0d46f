/*
 * Runs one of two background jobs for the custom watch-face page, chosen by the type given at
 * construction. Type 0 packs the selected watch-face files into a dated zip in the app's external
 * cache and reports progress per file. It then asks the system to let the user choose where to
 * save the archive, and stops early when the thread is interrupted or the fragment's exportFuture
 * is null or cancelled. Any other type reads the selected watch face as bytes, applies a per-day
 * upload limit, stores the chosen key and starts an UploadTask. Both jobs read and clear futures
 * held on the owning fragment, so that fragment must set the matching future before the task runs.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.actionmode.ActionModeUtilsKt;
import app.ads.RewardedAdDialogFragment;
import app.chart.util.ChartUtils;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.ChunkSource;
import app.core2.SharedHolder;
import app.core2.UpdateType;
import app.detection.model.AdSessionContext;
import app.keyset.SnackbarFactory;
import app.ui.binding.ScreenBindingBase;
import app.ui2.UploadTask;
import app.ui3.FontLoader;
import mime.MimeTypes;

public final class WatchFaceTask2
implements Callable {
    public final int taskType;
    public final WatchFaceCustomFragment owner;

    public WatchFaceTask2(WatchFaceCustomFragment watchFaceCustomFragment, int n) {
        this.taskType = n;
        this.owner = watchFaceCustomFragment;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.taskType) {
            case 0: {
                WatchFaceCustomFragment owner = this.owner;
                File exportDir = new File(SharedHolder.getContext().getExternalCacheDir(), FontLoader.exportDirName);
                int count = 0;
                if (!exportDir.exists()) {
                    exportDir.mkdirs();
                } else {
                    // Remove archives left over from earlier exports
                    for (File oldFile : exportDir.listFiles()) {
                        // Delete failures are swallowed, so an old file that stays does not stop
                        // the export.
                        try {
                            oldFile.delete();
                        } catch (Exception e) {
                        }
                    }
                }
                // The name is the current day in yyyy-MM-dd plus .zip, so two exports on the same
                // day share one name. The cleanup above has already removed any earlier file.
                String fileName = "" + new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .format(Long.valueOf(System.currentTimeMillis())) + ".zip";
                File zipFile = new File(exportDir, fileName);
                try {
                    try (FileOutputStream out = new FileOutputStream(zipFile);
                         ZipOutputStream zip = new ZipOutputStream(AppGuardNames.wrapOutput(out))) {
                        // Level 9 is the strongest Deflater compression.
                        zip.setLevel(9);
                        zip.setComment("");
                        // The selection's entries are copied into a list first, so the total is
                        // known for the progress text.
                        List list = (List) StreamSupport.stream(
                                ((Iterable) owner.selection.fileSource.entries).spliterator(),
                                false).collect(Collectors.toList());
                        for (String name : (List<String>) list) {
                            // Both checks run before each file, so cancelling stops at the next
                            // file boundary rather than in the middle of an entry.
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            }
                            Future exportFuture = owner.exportFuture;
                            if (exportFuture == null || exportFuture.isCancelled()) {
                                break;
                            }
                            File file = new File(FontLoader.getWatchFaceDir(), name);
                            ZipEntry zipEntry = new ZipEntry(name);
                            // The entry keeps the source file's modification time; a missing file
                            // gives lastModified 0.
                            zipEntry.setTime(file.lastModified());
                            zip.putNextEntry(zipEntry);
                            ChartUtils.copyFileToStream(file, zip);
                            zip.closeEntry();
                            count++;
                            // Example: with 3 names, the third pass posts 3 of 3 and the text
                            // "3/3".
                            ActionModeUtilsKt.postUpdate(owner, count, list.size(), count + "/" + list.size());
                        }
                        // finish writes the zip's remaining data and central directory, which must
                        // be done before the file is offered for saving.
                        zip.flush();
                        zip.finish();
                        out.flush();
                        Future exportFuture;
                        // Cancellation after the last file still discards the archive and clears
                        // the future, returning null instead of the file.
                        if (Thread.currentThread().isInterrupted() || (exportFuture = owner.exportFuture) == null
                                || exportFuture.isCancelled()) {
                            zipFile.delete();
                            owner.exportFuture = null;
                            return null;
                        }
                        // Let the user pick where the archive is saved
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType(MimeTypes.ZIP.toString());
                        intent.putExtra("android.intent.extra.TITLE", fileName);
                        // The result comes back to the fragment under request code 3. If no
                        // activity handles CREATE_DOCUMENT, the same intent is sent again through
                        // a chooser.
                        try {
                            owner.startActivityForResult(intent, 3);
                        } catch (ActivityNotFoundException e) {
                            owner.startActivityForResult(Intent.createChooser(intent, null), 3);
                        }
                        return zipFile;
                    }
                } catch (Exception e) {
                    ((AppComponent) SharedHolder.getComponent())
                            .logError("WatchFaceEditorFragment.onActionModeItemClicked() action_download(", e);
                    // Any failure while writing is logged and null is returned. The file stays in
                    // the cache directory until the next export's cleanup.
                    return null;
                } finally {
                    // The finally block runs on every exit, including the early cancel return, and
                    // resets the action mode if one is still open.
                    if (owner.actionMode != null) {
                        ActionModeUtilsKt.postReset(owner);
                    }
                }
            }
            default: {
                WatchFaceCustomFragment owner = this.owner;
                // Without a selection nothing is read, and only the future is cleared at the end.
                if (owner.selection != null) {
                    byte[] bytes;
                    try {
                        // Read failures are logged and leave bytes null, which leads to the branch
                        // that posts WatchFaceUiTask type 1.
                        bytes = FontLoader.readWatchFaceBytes(owner.getContext(), owner.uploadFuture, new AdSessionContext(),
                                new File(FontLoader.getWatchFaceDir(), (String) owner.selection.selectedEntry.getKey()));
                    } catch (Exception e) {
                        ((AppComponent) SharedHolder.getComponent()).logError("createBinFromTbwf", e);
                        bytes = null;
                    }
                    Future uploadFuture = owner.uploadFuture;
                    // If uploadFuture was cleared or cancelled meanwhile, the bytes and any read
                    // failure are both dropped.
                    if (uploadFuture != null && !uploadFuture.isCancelled()) {
                        if (bytes != null) {
                            ScreenBindingBase binding = owner.binding;
                            // Visibility 0 is View.VISIBLE: the upload steps below run only while
                            // the progress view shows.
                            if (binding != null && binding.uploadProgress.getVisibility() == 0) {
                                if (owner.getView() != null && owner.binding != null) {
                                    owner.getView().post(new com.applovin.impl.adview.COm1_2(15, owner, bytes));
                                }
                                // Any earlier upload task is cancelled and cleared before a new
                                // one may be created, so the fragment holds at most one
                                // UploadTask.
                                UploadTask uploadTask = owner.uploadTask;
                                if (uploadTask != null) {
                                    uploadTask.cancel(owner, true);
                                    owner.uploadTask = null;
                                }
                                // The fragment must still have a view, be added, not be removing
                                // and not have saved state. The steps below post to the view and
                                // may show a dialog through the fragment manager.
                                if (owner.getView() != null && owner.isAdded() && !owner.isRemoving()
                                        && owner.binding != null && !owner.isStateSaved()) {
                                    long lastUploadTime = owner.getPrefs().getLong("pref_watch_face_upload_last_time", 0L);
                                    // A stored time of 0 means no earlier upload, so the daily
                                    // limit check is skipped; the check is also skipped when
                                    // uploads are disabled in the prefs.
                                    if (lastUploadTime != 0L && !owner.getPrefs().isUploadDisabled()) {
                                        Instant indexTime = Instant.ofEpochMilli(((WatchFaceMainFragment) owner.getParentFragment())
                                                .getLastIndexTime());
                                        // Example: an index time and a last upload time on the
                                        // same UTC day truncate to the same Instant. With an
                                        // upload count of 0 or less, the upload is then refused.
                                        ChronoUnit unit = ChronoUnit.DAYS;
                                        // Only one upload per day unless uploads are left
                                        if (indexTime.truncatedTo(unit)
                                                .equals(Instant.ofEpochMilli(lastUploadTime).truncatedTo(unit))
                                                && owner.getPrefs().getUploadCount() <= 0) {
                                            owner.getView().post(new WatchFaceUiTask(owner, 2));
                                            try {
                                                // Failure to find or show the message only skips the
                                                // snackbar; the refusal still goes through.
                                                int identifier = owner.getResources()
                                                        .getIdentifier(AppGuardNames.decodeString("",
                                                        new byte[]{}), "string",
                                                        owner.getContext().getPackageName());
                                                SnackbarFactory.make(owner.getView(), owner, identifier).show();
                                            } catch (Exception e) {
                                            }
                                            // The rewarded-ad dialog is offered only when canShow
                                            // allows it for this fragment manager, and
                                            // uploadFuture is cleared before returning.
                                            if (RewardedAdDialogFragment.canShow(owner.getParentFragmentManager())) {
                                                RewardedAdDialogFragment.newInstance(owner).showDialog(owner.getParentFragmentManager());
                                            }
                                            owner.uploadFuture = null;
                                            return null;
                                        }
                                    }
                                    // The hash of the bytes is handed to the new UploadTask along
                                    // with the parent's last index time.
                                    String hash = ChunkSource.hashBytes(owner.getContext(), bytes);
                                    Map.Entry selectedEntry = owner.selection.selectedEntry;
                                    // A null key removes the stored upload id, so the prefs never
                                    // keep an id for a different selection.
                                    if (selectedEntry != null) {
                                        String key = (String) selectedEntry.getKey();
                                        if (key != null) {
                                            owner.getPrefs().putString("pref_watch_face_upload_id", key);
                                        } else {
                                            owner.getPrefs().remove("pref_watch_face_upload_id");
                                        }
                                    }
                                    owner.uploadTask = new UploadTask(owner, UpdateType.WATCH_FACE,
                                            ((WatchFaceMainFragment) owner.getParentFragment()).getLastIndexTime(), hash);
                                }
                            }
                        } else if (owner.getView() != null && owner.binding != null) {
                            owner.getView().post(new WatchFaceUiTask(owner, 1));
                        }
                    }
                }
                // Every path that reaches here clears uploadFuture, including when no selection
                // existed.
                owner.uploadFuture = null;
                return null;
            }
        }
    }
}
