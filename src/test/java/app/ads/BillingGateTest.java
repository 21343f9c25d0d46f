/*
 * Launches MainActivity under Robolectric with the static BillingActivity fields preset. It checks
 * whether the purchase check builds a billing client, and what processPurchases leaves in the
 * static flags. lastCheckTime is static and outlives a test, so reset puts it back to 0 after each
 * one.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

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
        // setup runs create, start and resume. Idling the main looper then runs the posted work
        // before the asserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void checkSkippedWithinTenHoursAndRunAfter() {
        // 9 hours back is inside the 10-hour window, so no client is built. 11 hours back is
        // outside it, so a client exists but is not ready, because no store answers under
        // Robolectric.
        BillingActivity.lastCheckTime = System.currentTimeMillis() - 9 * 3_600_000L;
        assertNull(start().billingClient);

        BillingActivity.lastCheckTime = System.currentTimeMillis() - 11 * 3_600_000L;
        MainActivity activity = start();
        assertNotNull(activity.billingClient);
        assertFalse(activity.billingClient.isReady());
    }

    @Test
    public void purchasesWithoutAReadyStoreGrantNothingAndAskAgain() {
        BillingActivity.lastCheckTime = 0L;
        MainActivity activity = start();
        BillingActivity.isPremium = false;
        BillingActivity.lastCheckTime = 123L;
        // An empty purchase list from a client that isn't ready clears every flag and moves
        // lastCheckTime from 123 back to 0, so the next start checks again.
        BillingActivity.processPurchases(activity, Collections.emptyList());
        assertEquals(0L, BillingActivity.lastCheckTime);
        assertFalse(BillingActivity.isPremium);
        assertFalse(BillingActivity.hasSubscription);
        assertFalse(BillingActivity.hasOneTime);
    }
}
