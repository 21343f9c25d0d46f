/*
 * Click action that moves a whole folder of watch-face files and refreshes the hosting list
 * screen, at most once per instance. It dismisses the progress snackbar and moves each file in
 * mSrc into FontLoader's temp directory by copying and then deleting it. It then writes mFavorites
 * back to preferences, reloads the host's list and pushes mList into the host's view model. mMode
 * picks the host class: 0 means a WatchFaceSettingsFragment, any other value a
 * WatchFaceCustomFragment.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.View;

import app.ads.BaseAdFragment;
import collection.WatchFaceCollection;
import app.core2.AppGuardNames;
import com.google.android.material.snackbar.Snackbar;
import app.ui3.FontLoader;

import java.io.File;
import java.util.Set;

public final class WatchFaceBulkDeleteListener implements View.OnClickListener {
    public final BaseAdFragment mHost;
    /**
     * Must match the host's class, otherwise the cast in onClick throws ClassCastException.
     */
    public final int mMode;
    public final WatchFaceCollection mList;
    public final Snackbar mProgress;
    public final File mSrc;
    public final Set<String> mFavorites;
    /**
     * Set before any work so that repeated clicks do nothing after the first.
     */
    public boolean mCopied;

    public WatchFaceBulkDeleteListener(BaseAdFragment host, Snackbar progress, File src, Set<String> favorites, WatchFaceCollection list, int mode) {
        this.mMode = mode;
        this.mHost = host;
        this.mProgress = progress;
        this.mSrc = src;
        this.mFavorites = favorites;
        this.mList = list;
        this.mCopied = false;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mMode) {
            case 0:
                if (!this.mCopied) {
                    this.mCopied = true;
                    this.mProgress.dismiss(); // dispatchDismiss(3): the manual dismiss event
                    // listFiles returns null when mSrc is not a readable directory; then no file
                    // moves, but the favorites write and the reload still run.
                    File[] files = this.mSrc.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            try {
                                // If the copy throws, the delete is skipped, so that file stays in
                                // mSrc and the loop goes on with the next one.
                                AppGuardNames.copyFile(file, new File(FontLoader.getTempDir(), file.getName()));
                                file.delete();
                            } catch (Exception e) {
                                // skip files that cannot be moved
                            }
                        }
                    }
                    WatchFaceSettingsFragment settingsFragment = (WatchFaceSettingsFragment) this.mHost;
                    Set<String> favorites = this.mFavorites;
                    // A null set leaves the stored favorites untouched; a non-null set replaces
                    // the whole stored set.
                    if (favorites != null) {
                        settingsFragment.getPrefs().edit().putStringSet("pref_key_watch_face_favorites", favorites).apply();
                    }
                    // The reload and the view-model update run even when no file was moved.
                    settingsFragment.reloadList();
                    settingsFragment.viewModel.watchFaces.update(this.mList);
                    return;
                }
                return;
            default:
                // Same steps as mode 0, applied to a WatchFaceCustomFragment host.
                if (!this.mCopied) {
                    this.mCopied = true;
                    this.mProgress.dismiss(); // dispatchDismiss(3): the manual dismiss event
                    File[] files2 = this.mSrc.listFiles();
                    if (files2 != null && files2.length > 0) {
                        for (File file2 : files2) {
                            try {
                                AppGuardNames.copyFile(file2, new File(FontLoader.getTempDir(), file2.getName()));
                                file2.delete();
                            } catch (Exception e2) {
                                // skip files that cannot be moved
                            }
                        }
                    }
                    WatchFaceCustomFragment customFragment = (WatchFaceCustomFragment) this.mHost;
                    Set<String> favorites2 = this.mFavorites;
                    if (favorites2 != null) {
                        customFragment.getPrefs().edit().putStringSet("pref_key_watch_face_favorites", favorites2).apply();
                    }
                    customFragment.reloadList();
                    customFragment.viewModel.watchFaces.update(this.mList);
                    return;
                }
                return;
        }
    }
}
