package com.applovin.impl.sdk.network;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.ads.BaseAdFragment;

/**
 * The app's delayed banner request (kind 16): once the screen's ad flag turns true, the banner
 * view loads the request built for it, unless the screen has gone in the meantime.
 */
public final class Com1_2 implements Runnable {
    public final BaseAdFragment fragment;
    public final AdView adView;
    public final AdRequest.Builder builder;
    public final int kind;
    /** Kinds 17 and 24 (an undo): the app database and the row that goes back into it. */
    public final hu.selronia.quatedex.db.AppDatabase database;
    public final Object entity;

    /** Kind 9: the watch-face screen's import of a custom face (.tbwf) from a picked file. */
    public hu.selronia.quatedex.ui.watch_face.WatchFaceMainFragment importer;
    public android.net.Uri uri;
    public String fileName;

    public Com1_2(hu.selronia.quatedex.ui.watch_face.WatchFaceMainFragment importer, android.net.Uri uri, String fileName, int kind) {
        this.fragment = importer;
        this.adView = null;
        this.builder = null;
        this.kind = kind;
        this.importer = importer;
        this.uri = uri;
        this.fileName = fileName;
        this.database = null;
        this.entity = null;
    }

    /** Kind 22: an option row's glyph preview, shown once the row's thread runs it. */
    public app.dialog2.OptionListAdapter options;
    public android.graphics.drawable.AnimationDrawable preview;
    public app.dialog2.LabelHolder labelHolder;

    public Com1_2(app.dialog2.OptionListAdapter options, android.graphics.drawable.AnimationDrawable preview, app.dialog2.LabelHolder labelHolder, int kind) {
        this.fragment = null;
        this.adView = null;
        this.builder = null;
        this.kind = kind;
        this.database = null;
        this.entity = null;
        this.options = options;
        this.preview = preview;
        this.labelHolder = labelHolder;
    }

    public Com1_2(BaseAdFragment fragment, AdView adView, AdRequest.Builder builder, int kind) {
        this.fragment = fragment;
        this.adView = adView;
        this.builder = builder;
        this.kind = kind;
        this.database = null;
        this.entity = null;
    }

    /**
     * The undo of a removed alarm (kind 17) or do-not-disturb entry (kind 24): the row is written
     * back into the app database under its own id; the alarm then goes to the watch again, which its
     * removal cleared it from, and a schedule is scheduled again. The owner is the undo action that
     * posts it.
     */
    public Com1_2(Object owner, hu.selronia.quatedex.db.AppDatabase database, Object entity, int kind) {
        this.fragment = null;
        this.adView = null;
        this.builder = null;
        this.kind = kind;
        this.database = database;
        this.entity = entity;
    }

    @Override
    public void run() {
        if (kind == 9) {
            importCustomFace();
            return;
        }
        if (kind == 22) {
            // The preview stands before the row's label and runs through its frames.
            if (labelHolder.rowLayout != null) {
                labelHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(preview, null, null, null);
                preview.start();
            }
            return;
        }
        if (kind == 17 || kind == 24) {
            // Index 1 is hh_alarm's insert-or-replace, 3 hh_dnd's insert.
            hu.selronia.quatedex.db.TableInsertionAdapter adapter = new hu.selronia.quatedex.db.TableInsertionAdapter(kind == 17 ? 1 : 3);
            androidx.room.util.DBUtil.performBlocking(database, false, true, connection -> {
                adapter.insert(connection, entity);
                return null;
            });
            if (kind == 24) { // the schedules changed: the phone-side scheduling runs again, as after the removal (DndActionTask 0)
                hu.selronia.quatedex.DeviceIntentService.startDndService(app.core2.SharedHolder.getContext());
            } else { // the removal took the alarm off the watch: it is set there again (the list's receiver answers a refusal)
                hu.selronia.quatedex.MiBandIntentService.setAlarm(app.core2.SharedHolder.getContext(), (hu.selronia.quatedex.db.AlarmEntity) entity, true);
            }
            return;
        }
        if (fragment.getView() == null || !fragment.isAdded() || fragment.isRemoving()) {
            return;
        }
        adView.loadAd(builder.build());
    }

    /**
     * Copies the picked file into the watch-face folder under its own name (a zip, as the editor
     * writes custom faces), posting the progress in percent and, at the end, the turn to the
     * custom faces page (tab 2) with the lists read again (FragmentUpdateTask's finishing variant) and
     * the success notice (WatchFaceMainRunnable 1); a
     * file that is no zip or can't be read is dropped, the page stays and the error notice shows.
     */
    private void importCustomFace() {
        android.content.Context context = importer.getContext();
        if (context == null) {
            return;
        }
        java.io.File dir = app.ui3.FontLoader.getWatchFaceDirectory();
        java.io.File target = new java.io.File(dir, new java.io.File(fileName).getName());
        // written beside it first, so that a failed or cancelled copy leaves a face stored under the name as it was
        java.io.File part = new java.io.File(dir, "." + target.getName() + ".part");
        boolean copied = false;
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            long total = Math.max(1, in.available());
            byte[] bytes = kotlin.io.ByteStreamsKt.readBytes(in); // InputStream.readAllBytes needs API 33
            try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(bytes))) {
                if (zip.getNextEntry() == null) {
                    throw new java.io.IOException("not a custom watch face: " + fileName);
                }
            }
            dir.mkdirs();
            try (java.io.OutputStream out = new java.io.FileOutputStream(part)) {
                int done = 0;
                while (done < bytes.length && !Thread.currentThread().isInterrupted()) {
                    int chunk = Math.min(8192, bytes.length - done);
                    out.write(bytes, done, chunk);
                    done += chunk;
                    post(new hu.selronia.quatedex.ui.watch_face.FragmentUpdateTask(importer, (int) (done * 100L / Math.max(total, bytes.length)), 0));
                }
            }
            copied = !Thread.currentThread().isInterrupted() && part.renameTo(target);
            if (copied) {
                app.ui3.FontLoader.addFile(target); // a face stored under the name before: its thumbnail goes, as after the other imports
            }
        } catch (java.io.IOException | RuntimeException e) {
            // not copied: the page stays
        }
        part.delete();
        post(new hu.selronia.quatedex.ui.watch_face.FragmentUpdateTask(importer, copied ? 2 : -1, 2));
        if (copied) {
            post(new hu.selronia.quatedex.ui.watch_face.WatchFaceMainRunnable(importer, 1)); // the import's success notice
        } else if (!Thread.currentThread().isInterrupted()) { // refused, as the screen refuses a file of another kind
            android.view.View view = importer.getView();
            post(() -> app.keyset.SnackbarFactory.make(view, hu.selronia.quatedex.R.string.error_general,
                    com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show());
        }
    }

    private void post(Runnable task) {
        android.view.View view = importer.getView();
        if (view != null) {
            view.post(task);
        }
    }
}
