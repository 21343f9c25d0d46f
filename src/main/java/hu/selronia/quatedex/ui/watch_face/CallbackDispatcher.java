package hu.selronia.quatedex.ui.watch_face;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import app.ads.BillingActivity;

import java.util.List;

/**
 * Answer to the billing activity's purchase query once its client has connected (kind 8): the
 * purchases found go through the activity's purchase check.
 */
public final class CallbackDispatcher implements PurchasesResponseListener {
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            BillingActivity.lastCheckTime = 0L;
            return;
        }
        BillingActivity.processPurchases((BillingActivity) target, purchases);
    }
}
