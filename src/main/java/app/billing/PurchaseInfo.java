package app.billing;

import com.android.billingclient.api.BillingResult;

public final class PurchaseInfo {

    public String title;

    public int count;

    public PurchaseInfo(String title, int count) {
        this.title = title;
        this.count = count;
    }

    /**
     * Creates a fresh BillingResult on every call, copying count and title unchanged.
     */
    public BillingResult toBillingObject() {
        return BillingResult.newBuilder()
                .setResponseCode(count)
                .setDebugMessage(title)
                .build();
    }

    public PurchaseInfo() {}

}
