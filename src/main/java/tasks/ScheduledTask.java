/*
 * The billing client calls this back with the user's purchases, and it acts only on an OK
 * response. Owned products are recorded in the fragment's productCache before the product details
 * query is sent. The details answer arrives later on the fragment's single PurchaseResultHandler,
 * which is created here on first use.
 */
package tasks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import app.ads.BillingActivity;
import app.billing2.PurchaseResultHandler;

import hu.selronia.quatedex.ui.purchase.PurchaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers the purchase screen's purchase query (kind 3): the purchases go through the activity's
 * purchase check, the products the user owns are marked in the screen's cache, and the store's
 * products are then asked for and handed to the screen's PurchaseResultHandler.
 */
public final class ScheduledTask implements PurchasesResponseListener {
    public final int kind;
    public final PurchaseFragment fragment;
    public final BillingActivity activity;

    public ScheduledTask(int kind, PurchaseFragment fragment, BillingActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // On any other response code, nothing is recorded and no product query is made.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        BillingActivity.processPurchases(activity, purchases);
        for (Purchase purchase : purchases) {
            // Only completed purchases count, so a pending one does not mark its products as
            // owned; a purchase covering several products marks each of them.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                for (String productId : purchase.getProducts()) {
                    fragment.productCache.put(productId, Boolean.TRUE);
                }
            }
        }
        PurchaseResultHandler handler = fragment.contextHolder;
        // The handler is made once and kept on the fragment. It holds the fragment weakly, so it
        // does not keep a closed screen in memory.
        if (handler == null) {
            handler = new PurchaseResultHandler();
            handler.fragmentRef = new WeakReference<>(fragment);
            fragment.contextHolder = handler;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // The three product ids are asked for as one-time (in-app) products.
        for (String productId : new String[] {BillingActivity.purchaseTypeR, BillingActivity.purchaseTypeS, BillingActivity.purchaseTypeT}) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        // The handler is reassigned above, so the lambda captures this final copy instead.
        PurchaseResultHandler listener = handler;
        activity.billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, details) -> listener.postPurchasesUpdate(result, new ArrayList<>(details)));
    }
}
