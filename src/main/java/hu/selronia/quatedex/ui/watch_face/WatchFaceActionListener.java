/*
 * Handles clicks on the watch-face upload screen, with buttonId choosing one of five actions
 * against the shared WatchFaceUploadFragment. Case 0 navigates back when Com1_2.f() holds, and
 * case 1 shows the loading state. Case 2 relays the click to the action button unless the overlay
 * is visible. Case 3 downloads the watch-face binary, and any other id disables install and loads
 * a rewarded ad. The download reads the "resource" URL from the fragment's firmware metadata,
 * switches the panel to a waiting overlay and queues a DownloadRequest whose response and error go
 * to WatchFaceResponseCallback and WatchFaceErrorHandler.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.sidesheet.Com1_2;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.UIBroadcastReceiver;

import java.lang.reflect.Method;

import nav.NavLookup;
import org.json.JSONException;
import org.json.JSONObject;
import requests.DownloadRequest;
import app.keyset.SnackbarFactory;
import app.core2.AppGuardNames;
import app.core2.ChunkSource;
import core.ErrorReporter;
import core.ErrorReporterProvider;
import app.core2.MiBandSupport;

public final class WatchFaceActionListener implements View.OnClickListener {
    /**
     * Fixed at construction and read only by onClick, so each button gets its own listener
     * instance with its own id.
     */
    public final int buttonId;
    public final WatchFaceUploadFragment fragment;

    public WatchFaceActionListener(WatchFaceUploadFragment uploadFragment, int id) {
        this.buttonId = id;
        this.fragment = uploadFragment;
    }

    @Override
    public final void onClick(View v) {
        WatchFaceUploadFragment uploadFragment = this.fragment;
        switch (buttonId) {
            case 0:
                // Navigation happens only when Com1_2.f() holds, and a navigation failure is
                // reported to ErrorReporter rather than thrown.
                if (Com1_2.f()) {
                    try {
                        NavLookup.findNavController(uploadFragment.getView()).navigate(R.id.action_ads_blocked_back, null, null, null);
                        return;
                    } catch (Exception ex) {
                        ((ErrorReporter) ErrorReporterProvider.getInstance()).reportError("Ads blocked()", ex);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                // Case 1 only switches the fragment into its loading state; nothing is queued
                // here.
                uploadFragment.showLoading(true);
                return;
            case 2:
                // 0 is View.VISIBLE, so while the overlay is showing the click is dropped;
                // otherwise the switch breaks out to the performClick at the end.
                if (uploadFragment.binding.overlayContainer.getVisibility() == 0) {
                    return;
                }
                break;
            case 3:
                try {
                    // 2 is ApplicationInfo.FLAG_DEBUGGABLE
                    if ((uploadFragment.getActivity().getPackageManager().getApplicationInfo(uploadFragment.getActivity().getPackageName(), 0).flags & 2) != 0) {
                        Method m = uploadFragment.getActivity().getClass().getMethod(MiBandSupport.decodeShiftedString(2, new byte[]{104, 107, 112, 107, 117, 106}));
                        m.invoke(uploadFragment.getActivity());
                    }
                } catch (Exception ex) {
                }
                // The download starts only when Com1_2.import_ is false for the activity and
                // AppGuardNames.checkGuard passes; if either check fails, the click ends silently.
                if (!Com1_2.import_((AppCompatActivity) uploadFragment.getActivity()) && AppGuardNames.checkGuard(uploadFragment.requireActivity(), null)) {
                    // Without firmware metadata there is nothing to download, so the click does
                    // nothing.
                    if (((JSONObject) uploadFragment.firmwareHolder.metadata) != null) {
                        // Bluetooth must be on; otherwise a snackbar asks for it and no request is
                        // queued.
                        if (!UIBroadcastReceiver.isBluetoothOn()) {
                            SnackbarFactory.make(uploadFragment.getView(), R.string.bluetooth_need_to_be_on, 0).show();
                            return;
                        }
                        try {
                            // getString throws JSONException when "resource" is missing, which the
                            // catch below reports; an empty value returns before any view changes.
                            String downloadUrl = ((JSONObject) uploadFragment.firmwareHolder.metadata).getString("resource");
                            if (downloadUrl == null || downloadUrl.isEmpty()) {
                                return;
                            }
                            // The info panel, progress bar and install button are hidden and the
                            // overlay is shown with an indeterminate progress bar and a
                            // please-wait message, all before the request is queued.
                            uploadFragment.binding.infoPanel.setVisibility(View.INVISIBLE);
                            uploadFragment.binding.progressBar.setVisibility(View.INVISIBLE);
                            uploadFragment.binding.installButton.setVisibility(View.INVISIBLE);
                            uploadFragment.binding.statusText.setText("");
                            uploadFragment.binding.progressBar.setIndeterminate(true);
                            uploadFragment.binding.progressBar.show();
                            uploadFragment.binding.statusIcon.setImageResource(R.drawable.ic_sync);
                            uploadFragment.binding.messageText.setText(R.string.please_wait);
                            uploadFragment.binding.overlayContainer.setVisibility(View.VISIBLE);
                            // The Volley request queue is created on the first download and kept
                            // on the fragment for later ones.
                            if (uploadFragment.chunkSource == null) {
                                uploadFragment.chunkSource = com.android.volley.toolbox.Volley.newRequestQueue(uploadFragment.getContext());
                            }
                            DownloadRequest request = new DownloadRequest(downloadUrl, new WatchFaceResponseCallback(uploadFragment, 1), new WatchFaceErrorHandler(uploadFragment, 2));
                            request.tag = "DOWNLOAD_WATCH_FACE_BIN";
                            uploadFragment.chunkSource.add(request);
                            return;
                        } catch (JSONException ex) {
                            ((ErrorReporter) ErrorReporterProvider.getInstance()).reportError("downloadFirmware()", ex);
                            return;
                        }
                    }
                    return;
                } else {
                    return;
                }
            default:
                // The install button is disabled before the ad loads; loadRewardedAd gets the
                // banner string id and whether the ad manager is already ready.
                uploadFragment.binding.installButton.setEnabled(false);
                uploadFragment.loadRewardedAd(R.string.admob_upload_banner, uploadFragment.getAdManager().isReady());
                return;
        }
        // Only case 2 reaches this line, and only when the overlay was not visible.
        uploadFragment.binding.actionButton.performClick();
    }
}
