/*
 * Volley success handler for the watch-face upload screen: kind 0 receives the index JSON, and any
 * other kind receives a downloaded watch-face file as bytes. The index path caches the JSON in
 * preferences, stops the pull-to-refresh spinner and redraws the list. The file path first
 * validates the bytes and cancels any running upload session. It then applies a once-per-day limit
 * to non-premium users with no rewarded uploads left; otherwise it writes the bytes to a temporary
 * file and starts a new UploadTask.
 */
package hu.selronia.quatedex.ui.watch_face;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.RewardedAdDialogFragment;

import app.core2.AppComponent;
import app.core2.AppGuardNames;
import core.FileHelper;
import app.core2.UpdateCheckResult;
import core.FileValidator;
import app.core2.UpdateType;
import app.core2.SharedHolder;

import databinding.WatchFaceUploadBinding;

import app.keyset.SnackbarFactory;

import com.android.volley.Response;

import app.ui2.UploadTask;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class WatchFaceResponseCallback implements Response.Listener {
    public final int kind;
    public final WatchFaceUploadFragment fragment;

    public WatchFaceResponseCallback(WatchFaceUploadFragment watchFaceUploadFragment, int i) {
        this.kind = i;
        this.fragment = watchFaceUploadFragment;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        switch (kind) {
            case 0:
                {
                    JSONObject index = (JSONObject) response;
                    WatchFaceUploadFragment fragment = this.fragment;
                    // The cache is touched only while the fragment is at least STARTED; the
                    // spinner and list refresh below run either way, even for a null response.
                    if (index != null && fragment.getLifecycle().getCurrentState()
                            .isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                        // A missing or non-array list throws JSONException, which is logged and
                        // leaves the stored copy unchanged.
                        try {
                            // An index whose list has 3 or fewer entries is not cached and clears
                            // any earlier copy; 4 or more entries replace it.
                            if (index.getJSONArray("list").length() > 3) {
                                fragment.getPreferences().edit().putString("pref_key_watch_face_json", index.toString()).apply();
                            } else {
                                fragment.getPreferences().edit().remove("pref_key_watch_face_json").apply();
                            }
                        } catch (JSONException e) {
                            ((AppComponent) SharedHolder.getComponent()).logError("downloadIndex.onResponse()", e);
                        }
                    }
                    WatchFaceUploadBinding binding = fragment.binding;
                    if (binding != null) {
                        SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                    fragment.refreshList();
                    return;
                }
            default:
                {
                    byte[] bytes = (byte[]) response;
                    FileValidator validator = SharedHolder.requireInstance().getPreferenceStore().getFileValidator();
                    UpdateType type = UpdateType.WATCH_FACE;
                    // The bytes are checked as WATCH_FACE content; any result but VALID shows a
                    // message and offers a retry.
                    UpdateCheckResult result = validator.validate(type, bytes);
                    UpdateCheckResult valid = UpdateCheckResult.VALID;
                    WatchFaceUploadFragment fragment = this.fragment;
                    if (result != valid) {
                        if (fragment.getView() != null) {
                            SnackbarFactory.make(fragment.getView(), 2132017685, 0).show();
                        }
                        fragment.showRetry(true);
                    } else if (fragment.getView() != null) {
                        WatchFaceUploadBinding binding = fragment.binding;
                        // Proceeds only when the upload progress view is VISIBLE (0) and the bytes
                        // are non-null; otherwise a valid file is ignored.
                        if (binding != null && bytes != null && binding.uploadProgressView.getVisibility() == 0) {
                            fragment.getView().post(new com.applovin.impl.adview.COm1_2(17, this, bytes));
                            UploadTask uploadSession = fragment.uploadSession;
                            if (uploadSession != null) {
                                // The running session is cancelled and cleared before a new one
                                // may start, so uploadSession holds at most one.
                                uploadSession.cancel(fragment, true);
                                fragment.uploadSession = null;
                            }
                            // These checks keep the snackbar and dialog below off a detached
                            // fragment and off one whose state is already saved, where
                            // FragmentManager rejects dialog transactions.
                            if (fragment.getView() != null && fragment.isAdded() && !fragment.isRemoving() && fragment.binding != null
                                    && !fragment.isStateSaved()) {
                                long lastUploadTime = fragment.getPreferenceStore().getLong("pref_watch_face_upload_last_time", 0L);
                                // A stored time of 0 means there was no earlier upload, and
                                // premium users skip the limit.
                                if (lastUploadTime != 0L && !fragment.getPreferenceStore().isPremium()) {
                                    // The reference time is the parent's last index time, not the
                                    // device clock.
                                    Instant now = Instant.ofEpochMilli(((WatchFaceMainFragment) fragment.getParentFragment())
                                            .getLastIndexTime());
                                    // Both instants are truncated to whole UTC days. A last upload
                                    // at 23:50 and an index time of 00:10 the next day differ, so
                                    // the upload goes ahead. Times of 08:00 and 22:00 on the same
                                    // day match and block it unless rewarded uploads remain.
                                    ChronoUnit unit = ChronoUnit.DAYS;
                                    // Already uploaded today and no extra upload left.
                                    if (now.truncatedTo(unit).equals(Instant.ofEpochMilli(lastUploadTime).truncatedTo(unit))
                                            && fragment.getPreferenceStore().getRewardedUploads() <= 0) {
                                        fragment.getView().post(new WatchFaceUploadRunnable(fragment, 1));
                                        try {
                                            // getIdentifier returns 0 when no resource matches,
                                            // and any failure while looking up or showing the
                                            // message is swallowed.
                                            int identifier = fragment.getResources()
                                                    .getIdentifier(AppGuardNames.xorDecode("",
                                                    new byte[]{}), "string",
                                                    fragment.getContext().getPackageName());
                                            SnackbarFactory.makeForFragment(fragment.getView(), fragment, identifier).show();
                                        } catch (Exception e1) {
                                            // The message is optional.
                                        }
                                        // On the blocked path, the rewarded-ad dialog is offered
                                        // only when canShow allows it, and the method returns
                                        // without uploading.
                                        if (RewardedAdDialogFragment.canShow(fragment.getParentFragmentManager())) {
                                            RewardedAdDialogFragment.newInstance(fragment).show(fragment.getParentFragmentManager());
                                        }
                                        return;
                                    }
                                }
                                // The temp file path goes to the new UploadTask together with the
                                // parent's last index time.
                                String path = FileHelper.writeTempFile(fragment.getContext(), bytes);
                                JSONObject selected = (JSONObject) fragment.selectedItem.value;
                                // Saves the selected item's id for the upload, or removes an
                                // earlier id when the item has none; with no selected item the
                                // stored id is left as it was.
                                if (selected != null) {
                                    String uploadId = selected.optString("", null);
                                    if (uploadId != null) {
                                        fragment.getPreferenceStore().putString("pref_watch_face_upload_id", uploadId);
                                    } else {
                                        fragment.getPreferenceStore().remove("pref_watch_face_upload_id");
                                    }
                                }
                                fragment.uploadSession = new UploadTask(fragment, type,
                                        ((WatchFaceMainFragment) fragment.getParentFragment()).getLastIndexTime(), path);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
