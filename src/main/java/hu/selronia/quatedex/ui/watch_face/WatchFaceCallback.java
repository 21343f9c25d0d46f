package hu.selronia.quatedex.ui.watch_face;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.ads.BillingActivity;
import app.ui.binding.TimePickerHelper;

/**
 * Kind 7: the purchases the billing client answers for TimePickerHelper.handlePurchase go to the
 * billing screen's processPurchases; a failed query changes nothing.
 */
public final class WatchFaceCallback implements PurchasesResponseListener {
    public final Object target;

    public WatchFaceCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) {
            BillingActivity.processPurchases((BillingActivity) ((TimePickerHelper) target).target, purchases);
        }
    }
}
