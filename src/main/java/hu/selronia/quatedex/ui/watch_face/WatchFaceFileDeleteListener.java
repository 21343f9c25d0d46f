/*
 * Click action that moves one watch-face file from mSrc to mDest and refreshes the hosting list,
 * at most once per instance. It dismisses the progress snackbar, copies the source to the
 * destination and deletes the source. It can also add the destination's name to the stored
 * favorites set, then reloads the host's list. mMode picks the host class: 0 means a
 * WatchFaceSettingsFragment, any other value a WatchFaceCustomFragment.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.View;

import app.ads.BaseAdFragment;
import app.core2.AppGuardNames;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class WatchFaceFileDeleteListener implements View.OnClickListener {
    public boolean mCopied;
    public final File mDest;
    public final BaseAdFragment mHost;
    public final int mMode;
    public final Snackbar mProgress;
    public final File mSrc;
    /**
     * When true, the destination's file name is added to the stored favorites after the move.
     */
    public final boolean mUpdateFav;

    public WatchFaceFileDeleteListener(BaseAdFragment host, Snackbar progress, File src, File dest, boolean updateFav, int mode) {
        this.mMode = mode;
        this.mHost = host;
        this.mProgress = progress;
        this.mSrc = src;
        this.mDest = dest;
        this.mUpdateFav = updateFav;
        this.mCopied = false;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mMode) {
            case 0:
                if (!this.mCopied) {
                    // Set first so that a second click does nothing, even if the first one failed
                    // partway.
                    this.mCopied = true;
                    this.mProgress.dismiss(); // dispatchDismiss(3): the manual dismiss event
                    File src = this.mSrc;
                    File dest = this.mDest;
                    // Nothing here catches an exception, so one thrown by copyFile leaves onClick
                    // before the source is deleted and the list is reloaded.
                    AppGuardNames.copyFile(src, dest);
                    src.delete();
                    WatchFaceSettingsFragment settingsFragment = (WatchFaceSettingsFragment) this.mHost;
                    if (this.mUpdateFav) {
                        // A name is added only when a favorites set is already stored; for stored
                        // {"a.zip"} and destination "b.zip" the result is {"a.zip", "b.zip"}, and
                        // with no stored set nothing is written.
                        Set<String> mPinnedFiles = settingsFragment.getPrefs().getStringSet("pref_key_watch_face_favorites", null);
                        if (mPinnedFiles != null) {
                            // the set returned by SharedPreferences must not be modified in place
                            mPinnedFiles = new HashSet<>(mPinnedFiles);
                            mPinnedFiles.add(dest.getName());
                            settingsFragment.getPrefs().edit().putStringSet("pref_key_watch_face_favorites", mPinnedFiles).apply();
                        }
                    }
                    settingsFragment.reloadList();
                    return;
                }
                return;
            default:
                // Same steps as mode 0, applied to a WatchFaceCustomFragment host.
                if (!this.mCopied) {
                    this.mCopied = true;
                    this.mProgress.dismiss(); // dispatchDismiss(3): the manual dismiss event
                    File src2 = this.mSrc;
                    File dest2 = this.mDest;
                    AppGuardNames.copyFile(src2, dest2);
                    src2.delete();
                    WatchFaceCustomFragment customFragment = (WatchFaceCustomFragment) this.mHost;
                    if (this.mUpdateFav) {
                        Set<String> mPinnedFiles2 = customFragment.getPrefs().getStringSet("pref_key_watch_face_favorites", null);
                        if (mPinnedFiles2 != null) {
                            // the set returned by SharedPreferences must not be modified in place
                            mPinnedFiles2 = new HashSet<>(mPinnedFiles2);
                            mPinnedFiles2.add(dest2.getName());
                            customFragment.getPrefs().edit().putStringSet("pref_key_watch_face_favorites", mPinnedFiles2).apply();
                        }
                    }
                    customFragment.reloadList();
                    return;
                }
                return;
        }
    }
}
