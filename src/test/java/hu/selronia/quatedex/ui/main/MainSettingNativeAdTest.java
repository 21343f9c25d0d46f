package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AdActivity;
import app.ads.AdCallback;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

/** The main settings screen's native ad: a waiting ad is shown in the screen's ad holder; a new one replaces it only after 20 s. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingNativeAdTest {
    static final class LoadedAd extends NativeAd {
        boolean destroyed;

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    @Test
    public void aWaitingAdShowsInTheAdHolderStaysTwentySecondsAndTheHolderIsFoundAgainOnReturn() throws Exception {
        AppScreens app = new AppScreens();
        LoadedAd ad = new LoadedAd();
        // the ads SDK hands over a native ad that no screen waits for: it waits in the pool
        new AdCallback((AdActivity) app.activity, 2132017267).onNativeAdLoaded(ad);
        MainFragmentSetting screen = (MainFragmentSetting) app.go(R.id.navigation_fragment_main_setting);
        NativeAdView shown = screen.nativeAdView;

        // the waiting ad shows in the screen's ad holder, the progress placeholder hidden
        ViewGroup shownIn = screen.nativeContainer.get();
        assertSame(ad, screen.nativeAd);
        assertSame(shownIn, shown.getParent());
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, shownIn.findViewById(2131361972).getVisibility());

        // back from the background 19 s later: the holder is found again and the ad stays
        screen.nativeAdLoadedTime -= 19_000L;
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(app.activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(app.activity);
        ShadowLooper.idleMainLooper();
        assertSame(shown, screen.nativeAdView);
        assertSame(ad, screen.nativeAd);

        // after 20 s a fresh load replaces it: the old ad goes, the placeholders show until the next ad
        screen.nativeAdLoadedTime -= 1_000L;
        AdActivity.lastNativeLoadTime = 0L; // no load of the first unit in the last 90 s
        long before = System.currentTimeMillis();
        screen.loadNativeAd(null, false);
        ShadowLooper.idleMainLooper();
        assertTrue(ad.destroyed);
        assertNotSame(shown, screen.nativeAdView);
        ViewGroup holder = screen.nativeContainer.get();
        assertEquals(3, holder.getChildCount());
        assertEquals(View.VISIBLE, holder.findViewById(2131361980).getVisibility());
        // no fill for the first unit: the second unit was asked (its time stamped) and the progress placeholder hides
        assertTrue(AdActivity.lastNativeLoadTime >= before);
        assertEquals(View.GONE, holder.findViewById(2131361972).getVisibility());
    }
}
