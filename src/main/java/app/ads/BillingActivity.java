/*
 * Checks the user's Play Billing purchases when a screen is created, at most once per ten hours,
 * and turns the result into static flags that every instance shares. onCreate calls setupBilling,
 * which builds the client with a PurchaseResultHandler as its purchase listener and starts
 * connecting through a TaskBridge. processPurchases takes a purchase list and keeps purchases of
 * products R, S and T that pass its checks. It acknowledges any that are not yet acknowledged,
 * then writes the result to preferences and the static fields and hands it to the module by
 * reflection. onDestroy ends the connection and clears the weak references the helpers hold to the
 * activity.
 */
package app.ads;

import app.billing2.PurchaseResultHandler;
import app.ui.binding.TimePickerHelper;
import app.ui4.TaskBridge;
import core.AppCore;
import app.core2.AppGuardNames;
import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.dialog.RoundedCornerDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import modules.ModuleInstance;
import app.ui2.DiscoverTask;
import app.viewmodel.CompanionDeviceHelper;

import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Abstract base for screens that need the purchase state; because the state lives in static
 * fields, a check made from one screen serves every screen until lastCheckTime expires.
 */
public abstract class BillingActivity extends BaseActivity {
    public static final String purchaseTypeR = MiBandSupport.decodeShiftedString(5, new byte[]{});
    public static final String purchaseTypeS = MiBandSupport.decodeShiftedString(5, new byte[]{});
    public static final String purchaseTypeT = MiBandSupport.decodeShiftedString(5, new byte[]{});
    // The product type of the purchase query made once the client connects.
    public static final String purchaseTypeU = MiBandSupport.decodeShiftedString(5, new byte[]{});
    public static final String extraValue = MiBandSupport.decodeShiftedString(8, new byte[]{});
    /**
     * These three flags are set together near the end of processPurchases, from products R, S and
     * T respectively.
     */
    public static boolean isPremium = false;
    public static boolean hasSubscription = false;
    public static boolean hasOneTime = false;
    /**
     * Milliseconds of the last finished check; zero makes the next onCreate check again, and
     * processPurchases sets zero when the client is not ready or a purchase is pending or was just
     * sent for acknowledgement.
     */
    public static long lastCheckTime = 0L;
    /**
     * A purchase with a developer payload is accepted only when the payload starts with this
     * prefix; a null payload passes.
     */
    public static final String payloadPrefix = MiBandSupport.decodeShiftedString(16, MiBandSupport.classNameBytes);
    /**
     * keyA0 to keyK0 stay null until the first processPurchases run that finds an active product,
     * which fills them together with cachedKeywords.
     */
    public static String keyA0 = null;
    public static String keyB0 = null;
    public static String keyC0 = null;
    public static String keyD0 = null;
    public static String keyE0 = null;
    public static String keyF0 = null;
    public static String keyG0 = null;
    public static String keyH0 = null;
    public static String keyI0 = null;
    public static String keyJ0 = null;
    public static String keyK0 = null;
    /**
     * A null first slot marks that the keyword decoding in processPurchases has not run yet; all
     * nine slots are filled in the same pass.
     */
    public static final String[] cachedKeywords = new String[9];
    // The intent action whose handler, when installed, counts as found by the app check.
    public static final String prefixKey = MiBandSupport.decodeShiftedString(5, new byte[]{});
    // The label of the device model in the discovery's analytics item.
    public static final String MODEL_LABEL = MiBandSupport.decodeShiftedString(5, new byte[]{});
    /** The same label under the name the pairing task reads. */
    public static final String DEVICE_LABEL = MODEL_LABEL;
    // Set once the app check has found what it looks for (it is then not looked for again).
    public boolean initialized;
    public static final String extraLabel = MiBandSupport.decodeShiftedString(12, new byte[]{});
    public static final String idLabel = MiBandSupport.decodeShiftedString(5, new byte[]{});
    /** The product type the purchase queries ask for, and the product the purchase event names by default. */
    public static final String purchaseType = BillingClient.ProductType.INAPP;
    public static final String defaultProductId = purchaseTypeR;
    public com.google.firebase.analytics.FirebaseAnalytics analytics;
    public ModuleInstance moduleInstance;
    public com.android.billingclient.api.BillingClient billingClient;
    public PurchaseResultHandler purchaseHandler;
    public TaskBridge taskBridge;
    public TimePickerHelper acknowledgeListener;
    /**
     * Property names of each receipt record that processPurchases builds for an acknowledged
     * purchase.
     */
    public final String purchaseDataKey = AppGuardNames.decode("", new byte[]{});
    public final String purchaseTimeKey = AppGuardNames.decode("", new byte[]{});
    public final String quantityKey = AppGuardNames.decode("", new byte[]{});
    public final String productIdKey = AppGuardNames.decode("", new byte[]{});
    public final String tokenKey = AppGuardNames.decode("", new byte[]{});
    /**
     * Base64 of the signature and original-JSON pairs of purchased items; processPurchases
     * rewrites it on each run that finds the settings.
     */
    private String prchsjs = "";
    public boolean billingFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object is cast to AppComponent, so the app's Application class has to
        // implement it or onCreate throws.
        analytics = ((app.core2.AppComponent) SharedHolder.getApp()).getAnalytics();
        long currentTime = System.currentTimeMillis();
        // Skip the billing check when the last one is less than ten hours old.
        if (lastCheckTime <= currentTime - 36000000L || lastCheckTime > currentTime) {
            // The first run always checks, because a lastCheckTime of 0 is never later than now
            // minus ten hours; a lastCheckTime later than now, for example after the clock was set
            // back, also forces a check.
            setupBilling();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ending the connection and clearing each weak reference leaves none of the helpers
        // holding this activity after it is gone.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }

        if (purchaseHandler != null) {
            if (purchaseHandler.fragmentRef != null) {
                purchaseHandler.fragmentRef.clear();
                purchaseHandler.fragmentRef = null;
            }
            purchaseHandler = null;
        }

        if (taskBridge != null) {
            Reference<?> target = (WeakReference<?>) taskBridge.target;
            if (target != null) {
                target.clear();
                taskBridge.target = null;
            }
            taskBridge = null;
        }

        acknowledgeListener = null;
    }

    /**
     * Purchase updates go to a PurchaseResultHandler and connection results to a TaskBridge built
     * with 21 and false. Both reach this activity only through weak references, so neither keeps
     * it alive.
     */
    public final void setupBilling() {
        PurchaseResultHandler handler = new PurchaseResultHandler();
        handler.fragmentRef = new WeakReference<>(this);
        purchaseHandler = handler;
        // Play Billing's client, with this screen's purchase listener and pending one-time purchases.
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchaseHandler)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();

        taskBridge = new TaskBridge(21, false);
        taskBridge.target = new WeakReference<>(this);
        billingClient.startConnection(taskBridge);
    }

    /**
     * A missing or not-ready client only zeroes lastCheckTime, so the next created screen retries;
     * flags, preferences and the module are left untouched.
     */
    public static void processPurchases(BillingActivity billingActivity, List<Purchase> purchaseList) {
        BillingClient billingClient = billingActivity.billingClient;
        if (billingClient == null || !billingClient.isReady()) {
            lastCheckTime = 0L;
            return;
        }

        // Gets one signature and original-JSON pair for each purchased item of a known product,
        // whether acknowledged or not.
        JsonArray processedPurchases = new JsonArray(6);

        String productIdR = purchaseTypeR;
        String productIdS = purchaseTypeS;
        String productIdT = purchaseTypeT;

        boolean hasR = false, hasS = false, hasT = false;
        boolean isStale = false;
        String receiptR = null, receiptS = null, receiptT = null;
        String receiptData = "";

        // A null or empty list skips straight to the preference fallback, with no active product
        // and an empty receiptData.
        if (purchaseList != null && !purchaseList.isEmpty()) {
            JsonArray receiptJsonArray = new JsonArray(6);

            for (Purchase purchase : purchaseList) {
                parseJson(purchase).optString("developerPayload");
                JSONObject purchaseJson = parseJson(purchase);
                String originalJson = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                String matchedProduct = null;

                // A purchase is considered only when its JSON names this app's package and it
                // lists at least one product; otherwise matchedProduct stays null and the purchase
                // is skipped.
                if (purchaseJson.optString("packageName").equals(billingActivity.getPackageName())
                        && !purchase.getProducts().isEmpty()) {
                    List<String> products = purchase.getProducts();
                    int index = 0;
                    // The first listed product equal to R, S or T wins; for example, products [x,
                    // S, R] give S.
                    while (true) {
                        if (index >= products.size()) {
                            matchedProduct = null;
                            break;
                        }
                        String product = products.get(index);
                        if (product.equals(productIdR) || product.equals(productIdS)
                                || product.equals(productIdT)) {
                            matchedProduct = product;
                            break;
                        }
                        index++;
                    }

                    // After a match, the payload must be null or start with payloadPrefix. A false
                    // result from com.bumptech.glide.coM1_2.e for the signature and JSON, or any
                    // exception from it, also drops the purchase, and the exception is logged.
                    if (matchedProduct != null
                            && (purchase.getDeveloperPayload() == null
                                    || purchase.getDeveloperPayload().startsWith(payloadPrefix))) {
                        try {
                            if (!com.bumptech.glide.coM1_2.e(signature, originalJson)) {
                                matchedProduct = null;
                            }
                        } catch (Exception e) {
                            ((AppCore) SharedHolder.getInstance()).logError("IAB.verifyDeveloperPayload()", e);
                            matchedProduct = null;
                        }
                    } else {
                        matchedProduct = null;
                    }
                }

                if (matchedProduct == null) {
                    continue;
                }

                boolean isActive = false;
                // In Play Billing's Purchase.PurchaseState, 1 is PURCHASED and 2 is PENDING; any
                // other state leaves the purchase inactive without marking the check stale.
                if (purchase.getPurchaseState() == 1) {
                    JsonObject purchaseRecord = new JsonObject();
                    purchaseRecord.addProperty(AppGuardNames.decode("", new byte[]{}), signature);
                    purchaseRecord.addProperty(AppGuardNames.decode("", new byte[]{}), originalJson);
                    processedPurchases.add(purchaseRecord);

                    // A missing acknowledged field counts as acknowledged; only acknowledged
                    // purchases become active and produce a receipt record.
                    if (purchaseJson.optBoolean("acknowledged", true)) {
                        isActive = true;
                        JsonObject receiptRecord = new JsonObject();
                        receiptRecord.addProperty(billingActivity.purchaseDataKey, purchase.getDeveloperPayload());
                        receiptRecord.add(billingActivity.purchaseTimeKey,
                                new JsonPrimitive(Long.valueOf(purchaseJson.optLong("purchaseTime"))));
                        receiptRecord.add(billingActivity.quantityKey,
                                new JsonPrimitive(Integer.valueOf(purchase.getQuantity())));
                        receiptRecord.addProperty(billingActivity.productIdKey,
                                (String) purchase.getProducts().get(0));
                        // The token comes from the token field, then from purchaseToken, then the
                        // empty string that optString returns when both are absent.
                        receiptRecord.addProperty(billingActivity.tokenKey,
                                purchaseJson.optString("token",
                                        purchaseJson.optString("purchaseToken")));
                        receiptJsonArray.add(receiptRecord);
                    } else {
                        // An unacknowledged purchase is acknowledged through one shared
                        // acknowledgeListener while the client is ready. It stays inactive this
                        // round, and isStale zeroes lastCheckTime so the next screen checks again.
                        BillingClient currentClient = billingActivity.billingClient;
                        if (currentClient != null && currentClient.isReady()) {
                            if (billingActivity.acknowledgeListener == null) {
                                billingActivity.acknowledgeListener = new TimePickerHelper(billingActivity, 15);
                            }
                            String purchaseToken;
                            if ((purchaseToken = purchaseJson.optString("token",
                                    purchaseJson.optString("purchaseToken"))) == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams ackParams =
                                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            billingActivity.billingClient.acknowledgePurchase(ackParams, billingActivity.acknowledgeListener::handlePurchase);
                            isStale = true;
                        }
                    }
                } else if (purchase.getPurchaseState() == 2) {
                    isStale = true;
                }

                if (!isActive) {
                    continue;
                }

                // When several active purchases name the same product, the payload of the last one
                // in the list is kept.
                if (matchedProduct.equals(productIdR)) {
                    hasR = true;
                    receiptR = purchase.getDeveloperPayload();
                } else if (matchedProduct.equals(productIdS)) {
                    hasS = true;
                    receiptS = purchase.getDeveloperPayload();
                } else if (matchedProduct.equals(productIdT)) {
                    hasT = true;
                    receiptT = purchase.getDeveloperPayload();
                }
            }
            // Flag 0 is Base64.DEFAULT, which breaks the text into lines; the result reaches the
            // module as receiptData.
            receiptData = Base64.encodeToString(
                    receiptJsonArray.toString().getBytes(StandardCharsets.UTF_8), 0);
        }

        // Without settings the run stops here: flags, lastCheckTime and prchsjs keep their earlier
        // values.
        PreferenceStore preferences = billingActivity.getSettings();
        if (preferences == null) {
            return;
        }

        billingActivity.prchsjs = Base64.encodeToString(
                processedPurchases.toString().getBytes(StandardCharsets.UTF_8), 0);

        if (!hasR && !hasS && !hasT) {
            // Without an active purchase, the stored state is still honoured for the first few checks.
            String countKey = PreferenceStore.countKey;
            // The count grows by one per check without an active product, and a negative stored
            // value restarts it at 0. For example, a stored 2 gives 3, which still honours the
            // stored flags, while a stored 3 gives 4, which removes stateKey instead.
            int count = preferences.getInt(countKey, 0);
            count = count < 0 ? 0 : count + 1;
            if (count <= 3) {
                if (!hasR && preferences.isDefaultEnabled()) {
                    hasR = true;
                }
                if (!hasS && preferences.isFinallyEnabled()) {
                    hasS = true;
                }
                if (!hasT && preferences.isThrowEnabled()) {
                    hasT = true;
                }
            } else {
                preferences.remove(PreferenceStore.stateKey);
            }
            // A count of 10 is not saved, so the stored value stays 9 and each later check
            // computes 10 again.
            if (count < 10) {
                preferences.setInt(countKey, count);
            }
        } else {
            // Any active product resets the counter and also forgets lastShownKey.
            preferences.removeKeys(PreferenceStore.countKey, PreferenceStore.lastShownKey);
        }

        isPremium = hasR;
        hasSubscription = hasS;
        hasOneTime = hasT;

        if (isStale) {
            lastCheckTime = 0L;
        } else {
            lastCheckTime = System.currentTimeMillis();
        }

        // With no active product, the store entries of R, S and T are set to null; otherwise the
        // keyword decoding runs once and a DiscoverTask receives the three payloads.
        if (!isPremium && !hasSubscription && !hasOneTime) {
            ((AppCore) SharedHolder.getInstance()).getStore().put(productIdR, null);
            ((AppCore) SharedHolder.getInstance()).getStore().put(productIdS, null);
            ((AppCore) SharedHolder.getInstance()).getStore().put(productIdT, null);
        } else {
            if (cachedKeywords[0] == null) {
                cachedKeywords[0] = MiBandSupport.decodeShiftedString(10, MiBandSupport.constantBytes);
                cachedKeywords[1] = MiBandSupport.decodeShiftedString(10, MiBandSupport.finalBytes);
                cachedKeywords[2] = MiBandSupport.decodeShiftedString(10, MiBandSupport.nativeBytes);
                cachedKeywords[3] = MiBandSupport.decodeShiftedString(10, MiBandSupport.publicBytes);
                cachedKeywords[4] = MiBandSupport.decodeShiftedString(10, MiBandSupport.returnBytes);
                cachedKeywords[5] = MiBandSupport.decodeShiftedString(10, MiBandSupport.staticBytes);
                cachedKeywords[6] = MiBandSupport.decodeShiftedString(10, MiBandSupport.ifBytes);
                cachedKeywords[7] = MiBandSupport.decodeShiftedString(10, MiBandSupport.forBytes);
                cachedKeywords[8] = MiBandSupport.decodeShiftedString(10, MiBandSupport.newBytes);

                keyA0 = MiBandSupport.decodeShiftedString(3, new byte[]{});
                keyB0 = MiBandSupport.decodeShiftedString(3, new byte[]{});
                keyC0 = MiBandSupport.decodeShiftedString(3, new byte[]{});
                keyD0 = MiBandSupport.decodeShiftedString(3, new byte[]{});
                keyE0 = MiBandSupport.decodeShiftedString(3, new byte[]{});
                keyF0 = MiBandSupport.decodeShiftedString(3, new byte[]{});

                keyG0 = MiBandSupport.decodeShiftedString(5, new byte[]{});
                keyH0 = MiBandSupport.decodeShiftedString(5, new byte[]{});
                keyI0 = MiBandSupport.decodeShiftedString(5, new byte[]{});
                keyJ0 = MiBandSupport.decodeShiftedString(5, new byte[]{});
                keyK0 = MiBandSupport.decodeShiftedString(5, new byte[]{});
            }

            // The task gets the activity weakly and starts only while the activity is neither
            // destroyed nor finishing; null payloads are passed for products that are not active.
            if (!billingActivity.isDestroyed() && !billingActivity.isFinishing()) {
                DiscoverTask discoverTask = new DiscoverTask(1);
                discoverTask.fragmentRef = new WeakReference<>(billingActivity);
                discoverTask.execute(new String[]{receiptR, receiptS, receiptT});
            }
        }

        com.bumptech.glide.coM1_2.while_(billingActivity, preferences);
        com.bumptech.glide.coM1_2.import_(billingActivity, preferences);
        com.bumptech.glide.coM1_2.package_(billingActivity, preferences);

        if (!isPremium && !hasSubscription && !hasOneTime) {
            com.bumptech.glide.coM1_2.private_(preferences, billingActivity.prefs);
        }

        // Hand the purchase state to the module through a reflective call.
        try {
            // The method is looked up by name on each call with an int and an Object array. A
            // missing method, a null moduleInstance or an exception thrown inside the method is
            // logged as ERROR and swallowed.
            billingActivity.moduleInstance.getClass()
                    .getMethod(AppGuardNames.decode("", new byte[]{}), int.class, Object[].class)
                    .invoke(billingActivity.moduleInstance, 1,
                            new Object[]{isPremium, hasSubscription, hasOneTime,
                                    receiptData, billingActivity});
        } catch (Exception e) {
            ((AppCore) SharedHolder.getInstance()).logError("ERROR", e);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Icons of overflow items are turned on only for AppCompat's MenuBuilder; other menus pass
        // through unchanged.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onStart(androidx.lifecycle.LifecycleOwner owner) {
        int minDelayMs = 8000;
        double randomMultiplier = Math.random() * 8000.0;
        // Math.random() lies in [0, 1), so the delay falls between 8000 and 15999 ms; for example,
        // 0.5 gives 12000 ms.
        int delayMs = (int) (randomMultiplier + minDelayMs);
        ((AppCore) SharedHolder.getInstance()).getScheduler().schedule(
                new WatchFaceFragment(this, 0), delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog.
     */
    public final void showMessage(String message) {
        RoundedCornerDialog dialog = new RoundedCornerDialog(this, 0);
        ((androidx.appcompat.app.coM1_2) dialog.params).while_ = message;
        dialog.setPositiveButton(android.R.string.ok, null);
        dialog.create().show();
    }

    /** The purchase's own JSON (Play Billing keeps it as the original JSON text). */
    static JSONObject parseJson(Purchase purchase) {
        // Malformed JSON yields an empty object. Every opt lookup then falls back, and the empty
        // packageName makes processPurchases skip the purchase.
        try {
            return new JSONObject(purchase.getOriginalJson());
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }
}
