package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;

/** Ads for an unpaid user: consent at the start lets ads load, a screen with a banner slot gets its banner; interstitial timing. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {
    private MainActivity activity;
    private NavHostFragment host;

    private void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    @After
    public void resetTimes() {
        AdActivity.lastLoadTime = 0L;
        AdActivity.lastCheckTime = 0L;
    }

    @Test
    public void bannerLoadsIntoAListRowAfterTheStartsConsent() {
        start();
        assertTrue(activity.canLoadAds.get());
        BaseAdFragment screen = (BaseAdFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        FrameLayout row = new FrameLayout(activity);
        new FrameLayout(activity).addView(row);
        // as a chart list's ad row asks for it (TaskDispatcher 13)
        screen.loadBannerInto(row, screen.getAdManager().isAdEnabled());
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(activity.getString(2132017262), ((AdView) row.getChildAt(0)).getAdUnitId());
        assertSame(screen.bannerAdView, row.getChildAt(0));

        // a purchase check less than 90 s ago swaps in the other unit, and the old banner leaves the row
        AdActivity.lastCheckTime = System.currentTimeMillis() - 60_000L;
        screen.loadBannerInto(row, false);
        assertEquals(1, row.getChildCount());
        assertEquals(activity.getString(2132017263), screen.bannerAdView.getAdUnitId());
    }

    @Test
    public void interstitialWaitsFourMinutesAndNeverShowsWithTheLicence() {
        start();
        BaseAdFragment screen = (BaseAdFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        long now = System.currentTimeMillis();
        // licence owned: never
        AdActivity.lastLoadTime = 0L;
        assertFalse(activity.tryShowInterstitial(true, screen));
        assertEquals(0L, AdActivity.lastLoadTime);
        // tried 3 minutes ago, no ad held: not yet
        AdActivity.lastLoadTime = now - 180_000L;
        assertFalse(activity.tryShowInterstitial(false, screen));
        assertEquals(now - 180_000L, AdActivity.lastLoadTime);
        // 5 minutes ago: a load starts (nothing to show yet) and the attempt is stamped
        AdActivity.lastLoadTime = now - 300_000L;
        assertFalse(activity.tryShowInterstitial(false, screen));
        assertTrue(AdActivity.lastLoadTime >= now);
    }
}
