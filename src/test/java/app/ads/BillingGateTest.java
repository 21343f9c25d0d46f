package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.android.billingclient.api.*;

import org.json.JSONObject;

import java.util.Collections;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.ui.main.MainActivity;

/** The purchase check of the main activity's base: at most every 10 h, and with no store it stays unpaid and asks again. */
@RunWith(RobolectricTestRunner.class)
public class BillingGateTest {
    @After
    public void reset() {
        BillingActivity.lastCheckTime = 0L;
    }

    private static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void checkSkippedWithinTenHoursAndRunAfter() {
        BillingActivity.lastCheckTime = System.currentTimeMillis() - 9 * 3_600_000L;
        assertNull(start().billingClient);

        BillingActivity.lastCheckTime = System.currentTimeMillis() - 11 * 3_600_000L;
        MainActivity activity = start();
        assertNotNull(activity.billingClient);
        assertFalse(activity.billingClient.isReady());

        // a check stamped in the future (the clock was set back) doesn't hold the next one off
        BillingActivity.lastCheckTime = System.currentTimeMillis() + 3_600_000L;
        assertNotNull(start().billingClient);
    }

    @Test
    public void purchasesWithoutAReadyStoreGrantNothingAndAskAgain() {
        BillingActivity.lastCheckTime = 0L;
        MainActivity activity = start();
        BillingActivity.isPremium = false;
        BillingActivity.lastCheckTime = 123L;
        BillingActivity.processPurchases(activity, Collections.emptyList());
        assertEquals(0L, BillingActivity.lastCheckTime);
        assertFalse(BillingActivity.isPremium);
        assertFalse(BillingActivity.hasSubscription);
        assertFalse(BillingActivity.hasOneTime);
    }

    /** A store that is connected and answers nothing (what a test's own call may hand the screen). */
    static final class ReadyStore extends BillingClient {
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public boolean isReady() { return true; }
        @Override public BillingResult isFeatureSupported(String feature) { return null; }
        @Override public BillingResult launchBillingFlow(android.app.Activity a, BillingFlowParams p) { return null; }
        @Override public BillingResult showAlternativeBillingOnlyInformationDialog(android.app.Activity a, AlternativeBillingOnlyInformationDialogListener l) { return null; }
        @Override public BillingResult showExternalOfferInformationDialog(android.app.Activity a, ExternalOfferInformationDialogListener l) { return null; }
        @Override public BillingResult showInAppMessages(android.app.Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return null; }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {}
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {}
        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {}
        @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {}
        @Override public void endConnection() {}
        @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) {}
        @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {}
        @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {}
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) {}
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) {}
        @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {}
        @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) {}
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) {}
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) {}
        @Override public void startConnection(BillingClientStateListener l) {}
    }

    @Test
    public void aStoresPurchaseOfTheAppWhoseSignatureFailsGrantsNothing() throws Exception {
        MainActivity activity = start();
        activity.billingClient = new ReadyStore();
        // the app's own product, acknowledged and with its payload, but signed with no key the app holds
        String json = new JSONObject().put("packageName", activity.getPackageName())
                .put("productId", BillingActivity.purchaseTypeR).put("acknowledged", true)
                .put("developerPayload", BillingActivity.payloadPrefix).put("purchaseToken", "token").toString();
        BillingActivity.processPurchases(activity, Collections.singletonList(new Purchase(json, "c2lnbmVk")));
        assertFalse(BillingActivity.isPremium);
        assertFalse(BillingActivity.hasSubscription || BillingActivity.hasOneTime);
        assertFalse(((AppComponent) SharedHolder.getInstance()).isPremium());
        assertTrue(BillingActivity.lastCheckTime > 0L);
    }
}
