package hu.selronia.quatedex.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;

/** The purchase screen as the user opens it from the main screen; Play Billing has no store here and answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {
    @Test
    public void purchaseScreenWithoutStoreShowsStatusAndStaysUnpaid() throws Exception {
        AppScreens screens = new AppScreens();
        MainActivity activity = (MainActivity) screens.activity;
        PurchaseFragment screen = (PurchaseFragment) screens.go(R.id.navigation_fragment_purchase);
        assertNotNull(screen.binding);
        assertNotNull(activity.billingClient);
        // while the store is asked: its progress, and no status, count, search field or ad-free box yet
        assertTrue(screen.binding.progressIndicator.isShown());
        for (View later : new View[] {screen.binding.statusLabel, screen.binding.countLabel, screen.binding.searchLayout,
                screen.binding.searchInput, screen.binding.adFreeSwitch}) {
            assertFalse(later.isShown());
        }

        // the screen asks again after 3 s; the answer changes its views, so it runs on the main thread
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        assertFalse(activity.billingClient.isReady());
        assertEquals(View.GONE, screen.binding.progressIndicator.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.statusLabel.getVisibility());
        assertEquals(activity.getString(R.string.purchase_unavailable), screen.binding.statusLabel.getText().toString());
        assertEquals(0, screen.productAdapter.getItemCount());
        assertFalse(((AppComponent) SharedHolder.getInstance()).isPremium());
    }
}
