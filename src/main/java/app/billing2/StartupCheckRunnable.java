/*
 * Runs one of three purchase-screen tasks, chosen by kind, against a PurchaseFragment. Kind 0
 * calls an activity method by reflection on debuggable builds. Kind 1 swaps the progress indicator
 * for the status label. The default kind scans the installed apps and reports the result. That
 * result is posted to the fragment's root view as a kind 0 DispatchRunnable, which decides whether
 * to show the search controls.
 */
package app.billing2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import app.ads.BillingActivity;
import app.core2.AppComponent;
import app.core2.MiBandSupport;
import app.core2.SharedHolder;

import hu.selronia.quatedex.ui.purchase.PurchaseFragment;

import java.util.Iterator;

public final class StartupCheckRunnable implements Runnable {
    public final int kind;
    public final PurchaseFragment fragment;

    public StartupCheckRunnable(PurchaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PurchaseFragment purchaseFragment = this.fragment;
        switch (this.kind) {
            case 0:
                String key = PurchaseFragment.decodedStringOne;
                // On debuggable builds, invokes an activity method whose name is decoded at runtime.
                try {
                    // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE.
                    boolean debuggable = (purchaseFragment.getActivity().getPackageManager().getApplicationInfo(purchaseFragment.getActivity().getPackageName(), 0).flags & 2) != 0;
                    if (debuggable) {
                        purchaseFragment.getActivity().getClass().getMethod(MiBandSupport.decodeShiftedString(6, new byte[]{}), new Class[0]).invoke(purchaseFragment.getActivity(), new Object[0]);
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                // GONE removes the spinner from the layout and VISIBLE shows the status label in
                // its place.
                purchaseFragment.binding.progressIndicator.setVisibility(8);
                purchaseFragment.binding.statusLabel.setVisibility(0);
                return;
            default:
                String key2 = PurchaseFragment.decodedStringOne;
                Context context = (AppCompatActivity) purchaseFragment.requireActivity();
                // Starts true, so an exception anywhere in the scan, or an empty app list, leaves
                // the result as clean.
                boolean clean = true;
                // Scans installed apps for known billing tampering tools; stops at the first match.
                scan: {
                    try {
                        String prefix = MiBandSupport.decodeShiftedString(3, new byte[]{});
                        PackageManager packageManager = context.getPackageManager();
                        // GET_META_DATA asks for each app's metadata, but only the package name
                        // and label are read here.
                        Iterator<ApplicationInfo> it = packageManager.getInstalledApplications(PackageManager.GET_META_DATA).iterator();
                        String packageName;
                        boolean allowed;
                        do {
                            if (!it.hasNext()) {
                                // Running out of apps exits the labeled block with clean still
                                // true and skips the logging below.
                                break scan;
                            }
                            ApplicationInfo next = it.next();
                            packageName = next.packageName;
                            // allowed becomes false through either of two tests. One is the
                            // package name list. The other applies to a package whose name starts
                            // with the prefix and whose label pairs a word from the first group
                            // with one from the second.
                            allowed = true;
                            if (packageName.contains("madkite.freedom") || packageName.contains("com.android.vending.billing.InAppBillingService.L") || packageName.contains("com.android.vending.billing.InAppBillingService.CL") || packageName.contains("com.android.vending.billing.InAppBillingService.COIN") || packageName.contains(".lackypatch") || packageName.contains(".luckypatch") || packageName.contains("org.sampleone.hack") || packageName.contains("apps.sampletwo.hack") || packageName.contains("")) {
                                allowed = false;
                            }
                            if (allowed && next.packageName.startsWith(prefix)) {
                                CharSequence applicationLabel = packageManager.getApplicationLabel(next);
                                // Apps without a label skip the label test.
                                if (applicationLabel != null) {
                                    String label = applicationLabel.toString();
                                    if ((label.contains("Lucky") || label.contains("") || label.contains("") || label.contains("") || label.contains("") || label.contains(""))
                                            && (label.contains("\u0420atcher") || label.contains("Patch\u0435r") || label.contains("P\u0430tcher") || label.contains("Patcher") || label.contains("Patcher") || label.contains("Patcher"))) {
                                        allowed = false;
                                    }
                                }
                            }
                        } while (allowed);
                        // A loop exit here means an app was flagged; the event is logged with its
                        // package name, but only when the host activity is a BillingActivity.
                        if (context instanceof BillingActivity) {
                            Bundle bundle = new Bundle();
                            bundle.putString("item_id", "package: " + packageName);
                            bundle.putString("content_type", "hack.app");
                            ((AppComponent) SharedHolder.getApp()).logEvent(bundle, "select_content");
                        }
                        // allowed is always false at this point, because the loop only ends here
                        // on a flagged app.
                        clean = allowed;
                    } catch (Exception unused2) {
                    }
                }
                // The fragment may have left while the scan ran, and then the result is dropped.
                if (purchaseFragment.getView() != null && purchaseFragment.isAdded() && !purchaseFragment.isRemoving()) {
                    ViewDataBinding binding = purchaseFragment.binding;
                    if (binding != null) {
                        // postOnAnimation runs the follow-up on the view's UI thread at the next
                        // frame, so the scan itself can run off that thread.
                        binding.getRoot().postOnAnimation(new DispatchRunnable(0, purchaseFragment, clean));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
