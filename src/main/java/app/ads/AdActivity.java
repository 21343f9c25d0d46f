/*
 * Base activity that collects ad consent, starts the mobile ads SDK and serves native and
 * interstitial ads to BaseAdFragment screens. onCreate and onStart both call requestConsent, which
 * sets isLoadingConsent and, once the consent information allows requests, calls initAds, which
 * sets canLoadAds. tryShowInterstitial needs canLoadAds and then delegates to showInterstitial,
 * which either shows the held interstitial or starts loading one. loadNativeAd takes a ready ad
 * from NativeAdHolder.pool first and sends a loader request only when the pool was or became
 * empty. The static timestamps are shared by every instance, so their throttling carries over from
 * one activity to the next, while onDestroy resets only the per-instance flags and loaders.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.PreferenceManager;

import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.scheduler.BackgroundTask;
import app.ui3.ConsentManager;
import app.ui3.DispatchHolder;
import app.ui4.TaskBridge;

import java.time.Clock;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Also implements DefaultLifecycleObserver, but every observer callback here has an empty body, so
 * observing a lifecycle with it changes nothing.
 */
public abstract class AdActivity extends AppCompatActivity implements DefaultLifecycleObserver {

    /**
     * Blocks a second consent request while one runs: requestConsent sets it; initAds clears it
     * only when the status call succeeds; onDestroy clears it.
     */
    public volatile AtomicBoolean isLoadingConsent;
    /**
     * Set only by initAds and cleared by onDestroy; tryShowInterstitial shows nothing while it is
     * false.
     */
    public volatile AtomicBoolean canLoadAds;
    /**
     * Only read by requestConsent's second branch and reset by onDestroy; no method here sets it
     * to true.
     */
    public volatile AtomicBoolean isConsentRequested;
    /**
     * Holds the fragment from the latest loadNativeAd call weakly, so it does not keep a finished
     * fragment alive; onDestroy clears it.
     */
    public WeakReference activityRef;
    public SharedPreferences prefs;
    /** The preferences under the name the step screen reads the last review request by. */
    public SharedPreferences getReviewPrefs() {
        return prefs;
    }
    public AdLoader nativeAdLoader;
    public AdLoader interstitialNativeLoader;
    public InterstitialAd interstitialAd;
    public ConsentInformation consentInfo;
    /**
     * Stamped on every showInterstitial call; tryShowInterstitial allows a new load only 240000 ms
     * (4 minutes) after this stamp.
     */
    public static volatile long lastLoadTime = 0L;
    /**
     * An interstitial held for more than 2700000 ms (45 minutes) past this time is dropped by
     * tryShowInterstitial before showing.
     */
    public static volatile long lastShowTime = 0L;
    /**
     * showInterstitial refuses to show while this lies within interstitialCooldownMs before the
     * current time.
     */
    public static volatile long lastFailTime = 0L;
    public static volatile long lastNativeLoadTime = 0L;
    public static volatile long lastCheckTime = 0L;
    /**
     * 6 × 60 × 1000 = 360000 ms, a six-minute cooldown after a failure.
     */
    public static volatile long interstitialCooldownMs = 6 * 60 * 1000L;
    public static long loadIntervalHours = 2;
    public static volatile long showIntervalHours = 2;
    /**
     * Anchored banners requested since the last collapsible one (BaseAdFragment); negative until
     * the first, so that the anchored banner after it in portrait is collapsible.
     */
    public static long adCount = -1L;
    /** After refreshInterval anchored banners in portrait, the next one is requested as collapsible. */
    public static long refreshInterval = 3L;

    public AdActivity() {
        super();
        this.isLoadingConsent = new java.util.concurrent.atomic.AtomicBoolean(false);
        this.canLoadAds = new java.util.concurrent.atomic.AtomicBoolean(false);
        this.isConsentRequested = new java.util.concurrent.atomic.AtomicBoolean(false);
        this.consentInfo = null;
    }

    /**
     * Errors from the SDK are logged through the app component and not rethrown, so callers may
     * mute before the SDK is ready.
     */
    public static void setAdMuted(boolean muted) {
        try {
            MobileAds.setAppMuted(muted);
        } catch (Exception e) {
            ((AppComponent) SharedHolder.getComponent()).logError("BAA.setAdMuted() muted: " + muted, e);
        }
    }

    /**
     * Final so subclasses cannot skip the wrap; every resource and string lookup of the activity
     * goes through the component's wrapped context.
     */
    @Override
    public final void attachBaseContext(Context context) {
        Context wrapContext = ((AppComponent) SharedHolder.getComponent()).wrapContext(context);
        super.attachBaseContext(wrapContext);
    }

    /**
     * Gives the fragment a native ad, either at once from the shared pool or later through the
     * loader callbacks, which receive the unit id.
     */
    public final void loadNativeAd(BaseAdFragment baseAdFragment, int adUnitIdRes) {
        AdLoader.Builder forNativeAd;
        AdRequest request;
        // A request for 2132017267 within 90000 ms (90 s) of lastNativeLoadTime switches to
        // 2132017268; for example, 60 s after the stamp it switches, 100 s after it keeps
        // 2132017267.
        if (adUnitIdRes == 2132017267) {
            long currentTimeMillis = System.currentTimeMillis();
            if (lastNativeLoadTime >= currentTimeMillis - ((long) 90000)) {
                adUnitIdRes = 2132017268;
            }
        }
        this.activityRef = new WeakReference(baseAdFragment);
        // Each unit's loader is built once and reused; its callbacks are bound to that unit id
        // when it is built.
        if (adUnitIdRes == 2132017267 && this.nativeAdLoader == null || adUnitIdRes == 2132017268 && this.interstitialNativeLoader == null) {
            forNativeAd = new AdLoader.Builder(this, getString(adUnitIdRes)).forNativeAd(new AdCallback(this, adUnitIdRes));
            forNativeAd.withAdListener(new AdLoadListener(this, adUnitIdRes));
            // Video in native ads starts muted, in line with the muted audio sent to AppLovin
            // below.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            forNativeAd.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(1).build());
            if (adUnitIdRes == 2132017267) {
                this.nativeAdLoader = forNativeAd.build();
                Objects.toString(baseAdFragment);
            } else {
                // Any id other than the two known units fails fast with a RuntimeException instead
                // of building a loader.
                if (adUnitIdRes != 2132017268) {
                    throw new RuntimeException("AD ERROR");
                }
                this.interstitialNativeLoader = forNativeAd.build();
                Objects.toString(baseAdFragment);
            }
        }
        Bundle bundle = new AppLovinExtras.Builder().setMuteAudio(true).build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder().addNetworkExtrasBundle(ApplovinAdapter.class, bundle);
        // Native requests give up after 40 seconds.
        requestBuilder.setHttpTimeoutMillis(40 * 1000);
        TaskBridge pool = NativeAdHolder.pool;
        // 1: a pooled ad was shown, 2: the pool had none
        int loadMode;
        // The pool is tried before any network request, so a pooled ad is shown without waiting.
        NativeAd nativeAd = pool.poll();
        if (nativeAd != null) {
            baseAdFragment.showNativeAd(nativeAd);
            boolean empty;
            synchronized (pool) {
                empty = ((ConcurrentLinkedQueue) pool.target).isEmpty();
            }
            // If ads remain after taking one, the pool is asked to refill and no loader request is
            // made.
            if (!empty) {
                pool.requestRefill();
                return;
            }
            // loadMode only records whether a pooled ad was shown; in both cases the loader below
            // is asked for a new ad.
            loadMode = 1;
        } else {
            loadMode = 2;
        }
        if (adUnitIdRes == 2132017267) {
            // While the unit's loader is still loading, no second request is sent, so each unit
            // has at most one request in flight.
            if (this.nativeAdLoader != null && !this.nativeAdLoader.isLoading()) {
                if (loadMode == 1) {
                    request = requestBuilder.build();
                    this.nativeAdLoader.loadAd(request);
                    return;
                }
                request = requestBuilder.build();
                this.nativeAdLoader.loadAd(request);
                return;
            }
            return;
        } else {
            if (adUnitIdRes != 2132017268) {
                throw new RuntimeException("AD ERROR");
            }
            if (this.interstitialNativeLoader != null && !this.interstitialNativeLoader.isLoading()) {
                if (loadMode == 1) {
                    request = requestBuilder.build();
                    this.interstitialNativeLoader.loadAd(request);
                    return;
                }
                request = requestBuilder.build();
                this.interstitialNativeLoader.loadAd(request);
                return;
            }
            return;
        }
    }

    /**
     * Returns true only when a held interstitial is handed off to be shown; otherwise it starts a
     * load with the given unit and returns false, so a later call can show the result.
     */
    public final boolean showInterstitial(BaseAdFragment fragment, int adId) {
        // Stamped before any check, so even a refused or loading call restarts the four-minute
        // window in tryShowInterstitial.
        lastLoadTime = System.currentTimeMillis();
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Refused when the fragment is given but inactive or has a banner pending, or when the
            // last failure is within the cooldown; a failure stamped in the future is ignored.
            // Example: failure at t, now t+5 min gives false; at t+7 min the show goes on.
            if (!(fragment == null || fragment.active && !fragment.bannerPending) || lastFailTime > currentTimeMillis - interstitialCooldownMs && lastFailTime <= currentTimeMillis) {
                return false;
            }
            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, currentTimeMillis));
            setAdMuted(true);
            ((AppComponent) SharedHolder.getComponent()).mainHandler.post(new MobileAdsRunnable(this, 1));
            return true;
        }
        InterstitialLoadCallback interstitialLoadCallback = new InterstitialLoadCallback(this, adId);
        Bundle bundle = new AppLovinExtras.Builder().setMuteAudio(true).build();
        AdRequest.Builder extrasBundle = new AdRequest.Builder().addNetworkExtrasBundle(ApplovinAdapter.class, bundle);
        setAdMuted(true);
        InterstitialAd.load(this, getString(adId), extrasBundle.build(), interstitialLoadCallback);
        return false;
    }

    /** Loads the interstitial of the given unit (the fallback unit after the first one failed); it is shown later. */
    public final void loadInterstitial(BaseAdFragment fragment, int adId) {
        InterstitialLoadCallback interstitialLoadCallback = new InterstitialLoadCallback(this, adId);
        Bundle bundle = new AppLovinExtras.Builder().setMuteAudio(true).build();
        AdRequest.Builder extrasBundle = new AdRequest.Builder().addNetworkExtrasBundle(ApplovinAdapter.class, bundle);
        setAdMuted(true);
        InterstitialAd.load(this, getString(adId), extrasBundle.build(), interstitialLoadCallback);
    }

    public final PreferenceStore getSettings() {
        return ((AppComponent) SharedHolder.getComponent()).getPreferenceStore();
    }

    /** The same store, under the name that the discovery and purchase tasks call. */
    public final PreferenceStore getPreferenceStore() {
        return getSettings();
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    public void measureLayoutCreationTime(View rootView) {
        Window window = getWindow();
        Window.OnFrameMetricsAvailableListener mAdListener = new FrameMetricsListener();
        window.addOnFrameMetricsAvailableListener(mAdListener, new Handler(Looper.myLooper()));
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    /**
     * Synchronized so onCreate and onStart cannot both start a consent request; isEnabled picks
     * which of the two request paths runs.
     */
    public final synchronized void requestConsent(boolean isEnabled) {
        // Runs only while ads are not yet allowed and no request is pending, so repeated onStart
        // calls do nothing after the first.
        if (!isEnabled && !this.canLoadAds.get() && !this.isLoadingConsent.get()) {
            this.isLoadingConsent.set(true);
            long lastUpdateTime = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore().getLong("pref_ad_consent_update_last_time", 0);
            // Whole hours since the stored update time, made positive by abs so a clock set back
            // still counts; -1 when nothing was stored. Example: stored 30 hours ago gives 30.
            long hoursSinceUpdate = lastUpdateTime > 0 ? Math.abs(ChronoUnit.HOURS.between(Instant.ofEpochMilli(lastUpdateTime), Clock.systemUTC().instant())) : -1;
            long lastConsentCheck = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore().getLong(PreferenceStore.adConsentCheckKey, 0L);
            long hoursSinceCheck = lastConsentCheck > 0 ? Math.abs(ChronoUnit.HOURS.between(Instant.ofEpochMilli(lastConsentCheck), Clock.systemUTC().instant())) : -1;
            ConsentInformation createConsentInformation = ConsentManager.createConsentInformation(this);
            this.consentInfo = createConsentInformation;
            ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
            this.consentInfo.requestConsentInfoUpdate(this, parameters, new ConsentStatusListener(this, hoursSinceUpdate, hoursSinceCheck, isEnabled), new AdCallback(this, 0, (byte) 0));
            // Checked right after the request is sent, without waiting for its callbacks, so a
            // previously stored consent lets ads start at once.
            if (this.consentInfo.canRequestAds()) {
                initAds();
            }
        } else if (isEnabled && !this.isConsentRequested.get() && !this.isLoadingConsent.get() && !isDestroyed() && !isFinishing()) {
            this.isLoadingConsent.set(true);
            this.consentInfo = ConsentManager.createConsentInformation(this);
            ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
            this.consentInfo.requestConsentInfoUpdate(this, parameters, new ConsentUpdateListener(this), new AdCallback(this, 1, (byte) 0));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean isEnabled;
        // Without an active component there is nothing to run against, so the task is removed and
        // the process exits.
        if (SharedHolder.getActiveComponent() == null) {
            finishAndRemoveTask();
            System.exit(0);
            return;
        } else {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
            DispatchHolder.applyThemeFromPreferences(this, this.prefs);
            DispatchHolder.applyWindowBackground(this, this.prefs, false);
            boolean darkTheme = getResources().getBoolean(2131034120);
            int colorTransparent = getResources().getColor(android.R.color.transparent);
            // EdgeToEdge's default scrims: light 0xE6FFFFFF, dark 0x801B1B1B.
            int colorScrim = android.graphics.Color.argb(0xe6, 0xff, 0xff, 0xff);
            int colorScrimNight = android.graphics.Color.argb(0x80, 0x1b, 0x1b, 0x1b);
            ResourceFlagFunction monetBarMapper = new ResourceFlagFunction(darkTheme, 0);
            EdgeToEdge.enable(this,
                    SystemBarStyle.auto(colorScrim, colorScrimNight, monetBarMapper),
                    darkTheme ? SystemBarStyle.dark(colorTransparent) : SystemBarStyle.light(colorTransparent, colorTransparent));
            super.onCreate(bundle);
            ActivityInitializer.initialize(this);
            ((AppComponent) SharedHolder.getComponent()).backgroundHandler.post(new BackgroundTask(10));
            // The notification setting decides which consent path requestConsent takes.
            isEnabled = getSettings().isNotificationEnabled();
            requestConsent(isEnabled);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getSettings().isServiceEnabled()) {
            // While the service setting is on, the session's requestId is set from the active
            // component's store; otherwise it is cleared.
            SharedHolder.getSession().requestId = SharedHolder.getActiveComponent().getPreferenceStore().toString();
        } else {
            SharedHolder.getSession().requestId = null;
        }
        // Called on every start; the guards in requestConsent make it do nothing while a request
        // is pending or ads are already allowed.
        requestConsent(getSettings().isNotificationEnabled());
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    /**
     * Returns false when defaultValue is true or ads are not allowed. Otherwise it goes on if an
     * ad is held, the last attempt was at least 240000 ms ago, or the stamp lies in the future;
     * for example, an attempt 3 minutes ago with no ad held returns false.
     */
    public final synchronized boolean tryShowInterstitial(boolean defaultValue, BaseAdFragment fragment) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.canLoadAds.get() && !defaultValue && (this.interstitialAd != null || lastLoadTime <= currentTimeMillis - ((long) 240000) || lastLoadTime > currentTimeMillis)) {
            // A held ad older than 45 minutes past lastShowTime is discarded, so showInterstitial
            // loads a fresh one instead of showing it.
            if (this.interstitialAd != null && lastShowTime + 2700000L < System.currentTimeMillis()) {
                this.interstitialAd = null;
            }
            return showInterstitial(fragment, 2132017265);
        }
        return false;
    }

    /**
     * Sets canLoadAds first, so ads count as allowed even when SDK setup still has to run.
     */
    public final synchronized void initAds() {
        this.canLoadAds.set(true);
        try {
            // If this status call throws, the catch branch sets privacy flags and then runs
            // MobileAdsRunnable variant 0 on a new thread.
            MobileAds.getInitializationStatus();
            this.isLoadingConsent.set(false);
        } catch (Exception e) {
            boolean personalized = false;
            String consentStatus = this.prefs.getString("pref_consent_status", "UNKNOWN");
            String nonGdprStatus = this.prefs.getString("pref_consent_status_non_gdpr", "PERSONALIZED");
            String obtained = "OBTAINED";
            // Personalized only when consent is OBTAINED and ad personalization is granted;
            // otherwise the non-GDPR status decides, which defaults to PERSONALIZED. Example:
            // status UNKNOWN and no stored non-GDPR value gives personalized true.
            if (obtained.equals(consentStatus)) {
                Map analyticsConsentMap = ConsentManager.buildAnalyticsConsentMap(this.prefs);
                if ((FirebaseAnalytics.ConsentStatus) analyticsConsentMap.get(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION) == FirebaseAnalytics.ConsentStatus.GRANTED) {
                    personalized = true;
                }
            } else {
                personalized = "PERSONALIZED".equals(nonGdprStatus);
            }
            // The inverse of personalized is passed to AppLovin's do-not-sell and MBridge's
            // do-not-track, so both networks follow the same choice.
            boolean doNotTrack = !personalized;
            AppLovinPrivacySettings.setDoNotSell(doNotTrack, this);
            MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
            sdk.setConsentStatus(this);
            sdk.setAllowAcquireIds(personalized);
            sdk.setDoNotTrackStatus(this, doNotTrack);
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTagForChildDirectedTreatment(0)
                    .setTagForUnderAgeOfConsent(0)
                    .build());
            // Runs on its own thread, so the rest of this synchronized method and the UI thread do
            // not wait for it.
            new Thread(new MobileAdsRunnable(this, 0)).start();
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only per-instance state is reset here; the static timestamps keep their values for the
        // next activity.
        this.prefs = null;
        this.isLoadingConsent.set(false);
        this.isConsentRequested.set(false);
        this.canLoadAds.set(false);
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            this.interstitialAd = null;
        }
        this.nativeAdLoader = null;
        this.interstitialNativeLoader = null;
        // The weak reference is cleared before being dropped, so any holder of the same reference
        // no longer reaches the fragment.
        WeakReference weakReference = this.activityRef;
        if (weakReference != null) {
            weakReference.clear();
            this.activityRef = null;
        }
        ConsentInformation consentInformation = this.consentInfo;
        if (consentInformation != null) {
            this.consentInfo = null;
        }
    }
}
