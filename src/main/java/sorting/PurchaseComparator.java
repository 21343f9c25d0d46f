package sorting;

import com.android.billingclient.api.ProductDetails;

import java.util.Comparator;

/**
 * Orders the purchase screen's products by their one-time price: kind 2 (a list of one or two
 * products) cheapest first, any other kind dearest first. A product without a one-time offer
 * counts as free.
 */
public final class PurchaseComparator implements Comparator<Object> {
    public final int kind;

    public PurchaseComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        int order = Long.compare(price((ProductDetails) first), price((ProductDetails) second));
        return kind == 2 ? order : -order;
    }

    private static long price(ProductDetails product) {
        ProductDetails.OneTimePurchaseOfferDetails offer = product.getOneTimePurchaseOfferDetails();
        return offer != null ? offer.getPriceAmountMicros() : 0L;
    }
}
