package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.concurrent.TimeUnit;

import hu.selronia.quatedex.AppScreens;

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
        AdActivity.lastShowTime = 0L;
        AdActivity.lastFailTime = 0L;
    }

    /** An interstitial as the SDK hands a loaded one over. */
    static final class LoadedInterstitial extends InterstitialAd {
        final String unit;
        FullScreenContentCallback callback;
        int shown;

        LoadedInterstitial(String unit) {
            this.unit = unit;
        }

        @Override public String getAdUnitId() { return unit; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
        @Override public void setImmersiveMode(boolean immersive) {}
        @Override public void show(android.app.Activity activity) { shown++; }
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

    @Test
    public void screenBannerFallsBackToTheSecondUnitAndIsFoundAgainOnReturn() throws Exception {
        AppScreens app = new AppScreens();
        BaseAdFragment screen = (BaseAdFragment) app.go(R.id.navigation_fragment_call_contacts_edit);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // no fill for the first unit: the second one is asked and the time of that swap stamped
        assertEquals(app.activity.getString(2132017263), screen.bannerAdView.getAdUnitId());
        assertTrue(AdActivity.lastCheckTime > 0L);
        FrameLayout holder = (FrameLayout) screen.bannerContainer.get();
        assertEquals(R.id.action_00a4, holder.getId());
        // no fill for the second one either: the progress placeholder goes, the label stays
        assertEquals(View.GONE, holder.findViewById(2131361972).getVisibility());
        assertEquals(View.VISIBLE, holder.findViewById(2131361980).getVisibility());

        // back from the background: the same holder gets a new banner, of the second unit within 90 s
        AdView first = screen.bannerAdView;
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(app.activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(app.activity);
        assertSame(holder, screen.bannerContainer.get());
        assertEquals(3, holder.getChildCount());
        assertTrue(first != screen.bannerAdView);
        assertEquals(app.activity.getString(2132017263), screen.bannerAdView.getAdUnitId());
    }

    @Test
    public void heldInterstitialShowsOnceAndWaitsOutAFailedShowOrItsAge() {
        start();
        BaseAdFragment screen = (BaseAdFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        long now = System.currentTimeMillis();
        // a held ad shows at once, muted, and is used up; its close unmutes
        LoadedInterstitial held = new LoadedInterstitial(activity.getString(2132017265));
        new InterstitialLoadCallback(activity, 2132017265).onAdLoaded(held); // the SDK hands it over: held, aged from now
        AdActivity.lastLoadTime = now;
        assertTrue(activity.tryShowInterstitial(false, screen));
        ShadowLooper.idleMainLooper();
        assertEquals(1, held.shown);
        assertTrue(MobileAds.isAppMuted());
        held.callback.onAdDismissedFullScreenContent();
        assertFalse(MobileAds.isAppMuted());

        // a failed show keeps the next one back for 6 minutes
        held.callback.onAdFailedToShowFullScreenContent(new AdError(0, "", AdError.UNDEFINED_DOMAIN));
        LoadedInterstitial next = new LoadedInterstitial(activity.getString(2132017265));
        activity.interstitialAd = next;
        assertFalse(activity.tryShowInterstitial(false, screen));
        assertSame(next, activity.interstitialAd);

        // one held for over 45 minutes is dropped for a fresh load; no fill on both units leaves 2 minutes to the next try
        AdActivity.lastFailTime = 0L;
        AdActivity.lastShowTime = now - 46 * 60_000L;
        assertFalse(activity.tryShowInterstitial(false, screen));
        ShadowLooper.idleMainLooper();
        assertEquals(0, next.shown);
        assertEquals(null, activity.interstitialAd);
        long waited = System.currentTimeMillis() - AdActivity.lastLoadTime;
        assertTrue(String.valueOf(waited), waited >= 120_000L && waited < 125_000L);
    }

    @Test
    public void startAsksConsentOnceThenStartsTheAdsSdk() {
        start();
        // the consent update and the form step (none required here) have run: asked once, not loading
        assertTrue(activity.isConsentRequested.get());
        assertFalse(activity.isLoadingConsent.get());
        assertTrue(activity.consentInfo.canRequestAds());
        assertTrue(activity.canLoadAds.get());
        assertTrue(MobileAds.getInitializationStatus() != null);
        // nothing stored: personalised ads outside the GDPR, so the ad networks are not told "do not sell"
        assertFalse(com.applovin.sdk.AppLovinPrivacySettings.isDoNotSell(activity));
        // with consent asked, a user-started request runs no second form step
        activity.requestConsent(true);
        assertFalse(activity.isLoadingConsent.get());
    }

    /** A consent update that fails (no network) ends the consent step and ads start as far as the stored consent allows; the user's own request then counts as asked. */
    @Test
    public void aFailedConsentUpdateStillLetsTheAdsStart() {
        start();
        activity.canLoadAds.set(false);
        activity.isLoadingConsent.set(true);
        activity.isConsentRequested.set(false);
        new AdCallback(activity, 0, (byte) 0).onConsentInfoUpdateFailure(new FormError(FormError.ErrorCode.INTERNET_ERROR, "offline"));
        assertFalse(activity.isLoadingConsent.get());
        assertFalse(activity.isConsentRequested.get());
        assertTrue(activity.canLoadAds.get());

        activity.isLoadingConsent.set(true);
        new AdCallback(activity, 1, (byte) 0).onConsentInfoUpdateFailure(new FormError(FormError.ErrorCode.INTERNET_ERROR, "offline"));
        assertFalse(activity.isLoadingConsent.get());
        assertTrue(activity.isConsentRequested.get());
    }

    /** Consent as the consent SDK holds it once the user gave it: obtained, with a form to show again. */
    static final class ObtainedConsent implements ConsentInformation {
        @Override public void requestConsentInfoUpdate(android.app.Activity activity, ConsentRequestParameters parameters,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {}
        @Override public boolean canRequestAds() { return true; }
        @Override public boolean isConsentFormAvailable() { return true; }
        @Override public int getConsentStatus() { return ConsentStatus.OBTAINED; }
        @Override public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() { return PrivacyOptionsRequirementStatus.REQUIRED; }
        @Override public void reset() {}
    }

    @Test
    public void consentUpdatedOverEightDaysAgoIsAskedAgainWithItsForm() {
        start();
        activity.consentInfo = new ObtainedConsent();
        // {hours since the last consent update, hours since the last check (-1: none stored)}
        long[][] hours = {{193, 241}, {193, -1}, {192, -1}, {193, 240}};
        boolean[] formAgain = {true, true, false, false};
        for (int i = 0; i < hours.length; i++) {
            activity.isConsentRequested.set(false);
            new ConsentStatusListener(activity, hours[i][0], hours[i][1], false).onConsentInfoUpdateSuccess();
            ShadowLooper.idleMainLooper();
            // the form is loaded again (none can be had here); otherwise the if-required step runs and marks consent asked
            assertEquals(String.valueOf(i), !formAgain[i], activity.isConsentRequested.get());
        }
    }

    /** A rewarded ad as the SDK hands a loaded one over; showing it earns one "upload" (unless closed early), then it is closed. */
    static final class LoadedRewarded extends RewardedAd {
        final String unit;
        boolean closedEarly;
        FullScreenContentCallback callback;
        int shown;

        LoadedRewarded(String unit) {
            this.unit = unit;
        }

        @Override public String getAdUnitId() { return unit; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
        @Override public void show(android.app.Activity activity, OnUserEarnedRewardListener listener) {
            shown++;
            if (!closedEarly) {
                listener.onUserEarnedReward(new RewardItem() {
                    @Override public int getAmount() { return 1; }
                    @Override public String getType() { return "test_upload"; }
                });
            }
            if (callback != null) callback.onAdDismissedFullScreenContent();
        }
    }

    @Test
    public void rewardedLoadsOneAtATimeAndStoresTheEarnedReward() {
        start();
        BaseAdFragment screen = (BaseAdFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // with the licence, or while one is held, no request goes out (a request unmutes the ads first)
        MobileAds.setAppMuted(true);
        screen.loadRewardedAd(2132017270, true);
        screen.rewardedAd = new LoadedRewarded("");
        screen.loadRewardedAd(2132017270, false);
        assertTrue(MobileAds.isAppMuted());
        screen.rewardedAd = null;
        screen.loadRewardedAd(2132017270, false);
        assertFalse(MobileAds.isAppMuted());

        // an ad of another unit is not taken; one of the asked unit is shown and its reward stored as pref_<type>
        LoadedRewarded other = new LoadedRewarded(activity.getString(2132017271));
        new RewardedAdCallback(screen, 2132017270, false).onAdLoaded(other);
        assertEquals(0, other.shown);
        LoadedRewarded asked = new LoadedRewarded(activity.getString(2132017270));
        new RewardedAdCallback(screen, 2132017270, false).onAdLoaded(asked);
        assertEquals(1, asked.shown);
        assertEquals(null, screen.rewardedAd);
        assertEquals(1, screen.getAdManager().getInt("pref_test_upload", 0));
        // one closed before its reward earns nothing and is let go, so that the next one can load
        LoadedRewarded closed = new LoadedRewarded(activity.getString(2132017270));
        closed.closedEarly = true;
        new RewardedAdCallback(screen, 2132017270, false).onAdLoaded(closed);
        assertEquals(null, screen.rewardedAd);
        assertEquals(1, screen.getAdManager().getInt("pref_test_upload", 0));

        // no fill: the first unit falls back to the second (its request unmutes), the second to none
        MobileAds.setAppMuted(true);
        new RewardedAdCallback(screen, 2132017271, false).onAdFailedToLoad(new LoadAdError(3, "", AdError.UNDEFINED_DOMAIN));
        assertTrue(MobileAds.isAppMuted());
        new RewardedAdCallback(screen, 2132017270, false).onAdFailedToLoad(new LoadAdError(3, "", AdError.UNDEFINED_DOMAIN));
        assertFalse(MobileAds.isAppMuted());
    }
}
