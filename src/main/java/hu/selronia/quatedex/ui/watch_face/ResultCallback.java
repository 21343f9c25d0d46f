/*
 * Answers a billing purchase query and hands the purchases to the billing activity on that
 * activity's UI thread. Only kind 9 with an OK response does anything; any other kind or response
 * code is ignored.
 */
package hu.selronia.quatedex.ui.watch_face;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.ads.BillingActivity;
import app.billing2.PurchaseResultHandler;

/**
 * The answer to a purchase query. Kind 9: the purchase listener asked after the store said the
 * item is already owned; the purchases go through BillingActivity.processPurchases.
 */
public final class ResultCallback implements PurchasesResponseListener {
    public final Object owner;
    public final int kind;

    public ResultCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        if (kind != 9 || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        PurchaseResultHandler handler = (PurchaseResultHandler) owner;
        // The reference may yield null or an object that is not a BillingActivity, and either case
        // skips processing.
        Object target = handler.fragmentRef != null ? handler.fragmentRef.get() : null;
        if (target instanceof BillingActivity) {
            BillingActivity activity = (BillingActivity) target;
            // processPurchases is posted to the activity's UI thread rather than run on whichever
            // thread delivered this answer.
            activity.runOnUiThread(() -> BillingActivity.processPurchases(activity, purchases));
        }
    }
}
