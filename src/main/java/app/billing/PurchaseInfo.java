package app.billing;

import com.android.billingclient.api.cOM1_2;

public final class PurchaseInfo {

    public String title;

    public int count;

    public PurchaseInfo(String title, int count) {
        this.title = title;
        this.count = count;
    }

    /**
     * Creates a fresh cOM1_2 on every call, copying count and title unchanged.
     */
    public cOM1_2 toBillingObject() {
        cOM1_2 params = new cOM1_2();
        params.throws_ = count;
        params.default__2 = title;
        return params;
    }

    public PurchaseInfo() {}

}
