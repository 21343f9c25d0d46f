package app.ads;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

/**
 * The purchase check again, a while after the screen has started (kind 0) or after the store has
 * reported a purchase change (kind 1): the purchases that Play Billing holds are queried and go
 * through BillingActivity.processPurchases, which keeps every premium gate as the store answers.
 */
public final class WatchFaceFragment implements Runnable {
    public final BillingActivity activity;
    public final int kind;

    public WatchFaceFragment(BillingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        BillingClient client = activity.billingClient;
        if (client == null || !client.isReady()) {
            return;
        }
        client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingActivity.purchaseType).build(),
                (result, purchases) -> activity.runOnUiThread(() -> BillingActivity.processPurchases(activity, purchases)));
    }
}
