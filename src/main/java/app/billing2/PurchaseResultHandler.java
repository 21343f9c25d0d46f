/*
 * Receives Play Billing purchase results and turns each response code into an outcome for the
 * billing activity. Success and already-owned results go to purchase processing, a cancel with no
 * list starts a fresh purchase query, and other known codes show an error message. A delayed task
 * with a random delay is scheduled for every result while the activity is still referenced.
 * postPurchasesUpdate instead forwards a result to the purchase fragment's UI thread through a
 * TaskRunner.
 */
package app.billing2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import app.ads.BillingActivity;
import app.ads.WatchFaceFragment;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.ui2.TaskRunner;

import hu.selronia.quatedex.ui.purchase.PurchaseFragment;
import hu.selronia.quatedex.ui.watch_face.ResultCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PurchaseResultHandler implements PurchasesUpdatedListener {
    /**
     * This weak reference is read as a PurchaseFragment by postPurchasesUpdate and as a
     * BillingActivity by onPurchasesUpdated; ViewAnimRunnable also checks it before scrolling.
     */
    public WeakReference fragmentRef;

    public void postPurchasesUpdate(BillingResult billingResult, ArrayList list) {
        Reference reference = this.fragmentRef;
        if (reference != null && reference.get() != null) {
            PurchaseFragment purchaseFragment = (PurchaseFragment) this.fragmentRef.get();
            // Results are dropped when the fragment has no view, is detached, is being removed or
            // has lost its binding, because the posted task works on its views.
            if (purchaseFragment.getView() != null && purchaseFragment.isAdded() && !purchaseFragment.isRemoving() && purchaseFragment.binding != null) {
                // runOnUiThread runs the task at once if already on the UI thread, and otherwise
                // queues it.
                purchaseFragment.requireActivity().runOnUiThread(new TaskRunner(this, purchaseFragment, billingResult, list, 3));
            }
        }
    }

    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        Reference reference = this.fragmentRef;
        if (reference != null && reference.get() != null) {
            BillingActivity activity = (BillingActivity) this.fragmentRef.get();
            // The delay is 2000 ms plus up to 2000 ms more; Math.random() of 0.5 gives 3000 ms.
            int delay = (int) ((Math.random() * 2000.0d) + 2000.0d);
            ((AppComponent) SharedHolder.getApp()).getScheduler().schedule(new WatchFaceFragment(activity, 1), delay, TimeUnit.MILLISECONDS);
            if (activity != null) {
                BillingClient billingClient = activity.billingClient;
                if (billingClient != null) {
                    // The codes follow Play Billing's BillingResponseCode: 0 is OK, 1 is user
                    // canceled, 7 is item already owned, and the others are failures.
                    switch (billingResult.getResponseCode()) {
                        case -3:
                            // A helper turns the numeric code into display text, which is shown as
                            // the error.
                            activity.showMessage("Error purchasing: " + com.bumptech.glide.COm1_2.implements_(billingResult.getResponseCode()));
                            return;
                        case -2:
                            activity.showMessage("Error purchasing: " + com.bumptech.glide.COm1_2.implements_(billingResult.getResponseCode()));
                            return;
                        case -1:
                            activity.showMessage("Error purchasing: " + com.bumptech.glide.COm1_2.implements_(billingResult.getResponseCode()));
                            return;
                        case 0:
                            // Analytics logging is skipped when analytics is unset; purchase
                            // processing still runs.
                            if (activity.analytics != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("item_id", "name: " + SharedHolder.getProfile().getName());
                                // A single purchase with a single product names that product; any
                                // other shape, including a null list, falls back to the default
                                // product id.
                                if (list == null || list.size() != 1 || ((Purchase) list.get(0)).getProducts().size() != 1) {
                                    bundle.putString("content_type", "purchase." + BillingActivity.defaultProductId);
                                } else {
                                    bundle.putString("content_type", "purchase." + (String) ((Purchase) list.get(0)).getProducts().get(0));
                                }
                                ((AppComponent) SharedHolder.getApp()).logEvent(bundle, "select_content");
                            }
                            BillingActivity.processPurchases(activity, list);
                            BillingActivity.lastCheckTime = 0L;
                            return;
                        case 1:
                            // A cancel with no purchase list re-queries owned purchases if the
                            // client is ready, and ResultCallback receives the answer. If the
                            // client is not ready, nothing is queried.
                            if (list == null) {
                                if (billingClient.isReady()) {
                                    BillingClient activityClient = activity.billingClient;
                                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                                            .setProductType(BillingActivity.purchaseType).build();
                                    activityClient.queryPurchasesAsync(params, new ResultCallback(this, 9));
                                }
                            } else {
                                BillingActivity.processPurchases(activity, list);
                            }
                            BillingActivity.lastCheckTime = 0L;
                            return;
                        case 2:
                            activity.showMessage("Error purchasing: " + com.bumptech.glide.COm1_2.implements_(billingResult.getResponseCode()));
                            return;
                        case 3:
                            activity.showMessage("Error purchasing: " + com.bumptech.glide.COm1_2.implements_(billingResult.getResponseCode()));
                            return;
                        case 4:
                            activity.showMessage("Error purchasing: " + com.bumptech.glide.COm1_2.implements_(billingResult.getResponseCode()));
                            return;
                        case 5:
                            activity.showMessage("Error purchasing: " + com.bumptech.glide.COm1_2.implements_(billingResult.getResponseCode()));
                            return;
                        case 6:
                            activity.showMessage("Error purchasing: " + com.bumptech.glide.COm1_2.implements_(billingResult.getResponseCode()));
                            return;
                        case 7:
                            // An already-owned item is processed like a success, and then the
                            // error message is shown as well.
                            BillingActivity.processPurchases(activity, list);
                            BillingActivity.lastCheckTime = 0L;
                            activity.showMessage("Error purchasing: " + com.bumptech.glide.COm1_2.implements_(billingResult.getResponseCode()));
                            return;
                        case 8:
                            activity.showMessage("Error purchasing: " + com.bumptech.glide.COm1_2.implements_(billingResult.getResponseCode()));
                            return;
                        // Unknown codes do nothing beyond the task already scheduled.
                        default:
                            break;
                    }
                }
            }
        }
    }
}
