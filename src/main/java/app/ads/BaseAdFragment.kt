/*
 * Manages the ads and screen transitions that every subclass screen shares. In onStart, three
 * abstract switches decide whether to load a native ad, an anchored banner, or to ask the host
 * activity for an interstitial. Each ad goes into a container view that is looked up by ID, with
 * ViewStubs inflated on first use. Banner requests are built here and handed to an observer of
 * viewLifecycleObserver that lives only as long as the view. setupViews, reached from
 * onViewCreated, sets the toolbar and postpones and chooses the enter and exit transitions, partly
 * from an "AXIS_Y" marker that setAxisYExitTransition leaves in the back stack entry, then logs a
 * screen_view event. onDestroyView tears down the ads, listeners and weak references that loading
 * and setup created.
 */
package app.ads

import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetricsCalculator
import com.applovin.mediation.AppLovinExtras
import com.applovin.mediation.ApplovinAdapter
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.COM1_2
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.core2.AppComponent
import app.core2.PreferenceStore
import app.core2.SharedHolder
import com.google.android.material.transition.MaterialSharedAxis as FadeTransition
import com.google.android.material.transition.Hold as MaterialTransition
import com.google.android.material.transition.MaterialArcMotion as TransitionPath
import com.google.android.material.transition.MaterialContainerTransform as ViewTarget
import executor.DbExecutor
import app.keyset.SnackbarFactory
import app.motion.AnimUtils
import androidx.transition.Transition as AnimationRunner
import androidx.transition.Transition as TransitionRunner
import app.ui2.ClickHandler
import app.ui2.LiveDataObserver
import app.ui3.APIs
import app.ui3.DeferredTask
import app.ui3.FragmentLayoutListener
import app.ui3.TransitionLayoutAnimator
import hu.selronia.quatedex.db.AppDatabase
import hu.selronia.quatedex.ui.main.MainActivity
import java.lang.ref.WeakReference
import java.util.UUID

abstract class BaseAdFragment : Fragment(), DefaultLifecycleObserver {

    /**
     * The native ad last handed to showNativeAd. It is destroyed before a replacement is loaded
     * and again in onDestroyView.
     */
    @JvmField
    var nativeAd: NativeAd? = null
    /**
     * The NativeAdView that loadNativeAd inflates into the native container. It stays INVISIBLE
     * until showNativeAd receives an ad and makes it visible.
     */
    @JvmField
    var nativeAdView: NativeAdView? = null
    /**
     * Weak, so the fragment does not keep a detached container alive. onDestroyView removes all of
     * the container's children before clearing it.
     */
    @JvmField
    var nativeContainer: WeakReference<ViewGroup>? = null
    /**
     * Wall-clock milliseconds of the last native replacement. loadNativeAd keeps an existing ad
     * view for 20 s after this time, and onDestroyView resets it to 0 so the next view replaces
     * its ad at once.
     */
    @JvmField
    var nativeAdLoadedTime: Long = 0

    /**
     * The current banner. onPause pauses it and onResume resumes it; its listener is detached
     * before it is destroyed, both on replacement and in onDestroyView.
     */
    @JvmField
    var bannerAdView: AdView? = null
    /**
     * Weak reference to the view that holds the banner. pauseBannerIfHidden hides this view when
     * the screen is left.
     */
    @JvmField
    var bannerContainer: WeakReference<ViewGroup>? = null

    /**
     * While this is non-null, loadRewardedAd sends no new request. onDestroyView sets it back to
     * null.
     */
    @JvmField
    var rewardedAd: RewardedAd? = null

    /**
     * Holds the result of the activity's tryShowInterstitial from onStart. Every setupViews call
     * resets it to false.
     */
    @JvmField
    var bannerPending = false
    @JvmField
    var adStatus: Int = 0

    /**
     * Generated once per fragment instance in onCreate, and only when ads are shown. Every
     * collapsible banner request from this instance carries it as collapsible_request_id; it stays
     * null when ads are off.
     */
    @JvmField
    var requestId: String? = null
    /**
     * Starts true and is set false by onPause.
     */
    @JvmField
    var active = true
    /**
     * Kept so onDestroyView can remove it from both the enter and reenter transitions. Those
     * transitions outlive the view until onDestroy.
     */
    @JvmField
    var enterTransitionListener: FabUpdateTask? = null
    /**
     * Exists only when setupViews ran with useZTransition. Child fragments without their own
     * tracker attach their RecyclerViews to the parent's.
     */
    @JvmField
    var pageTracker: TransitionLayoutAnimator? = null
    /**
     * The app bar offset listener, which holds the header image weakly in default__2.
     * onDestroyView unregisters it and clears that reference.
     */
    @JvmField
    var appBarOffsetListener: COM1_2? = null

    /**
     * The observers on this LiveData carry pending banner requests and are bound to
     * viewLifecycleOwner. A repeated setupViews sets the value to false, but only once the
     * LiveData already holds a value.
     */
    @JvmField
    val viewLifecycleObserver = MutableLiveData<Boolean>()

    /**
     * onCreate(Bundle) runs once per fragment instance, including a re-created one, so a recreated
     * fragment gets a fresh request ID.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super<Fragment>.onCreate(savedInstanceState)
        if (shouldShowAds()) {
            val uuid = UUID.randomUUID().toString()
            requestId = uuid
        }
    }

    /**
     * The LifecycleOwner callbacks are the DefaultLifecycleObserver ones. setupViews registers
     * this fragment on its view lifecycle, so these no-ops follow the view, while the
     * parameterless overrides follow the fragment itself.
     */
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    /**
     * When true, onStart loads a native ad.
     */
    abstract fun shouldShowNative(): Boolean

    /**
     * Gates the request ID, the onStart banner, hiding the banner on leaving, and the transition
     * listeners that setupViews adds for ads.
     */
    abstract fun shouldShowAds(): Boolean

    /**
     * When true, onStart asks the host activity for an interstitial.
     */
    abstract fun shouldAutoLoad(): Boolean

    /**
     * The host must be an AdActivity here and a MainActivity in the loaders, or the casts throw.
     */
    override fun onStart() {
        super<Fragment>.onStart()
        // The stored tracking flag is passed as skipLoading, so when it is true neither the native
        // loader nor the banner loader adds anything.
        val tracking = SharedHolder.getLegacyComponent()
            .getPreferenceStore().isTrackingEnabled()
        if (shouldShowNative()) {
            loadNativeAd(null, tracking)
        }
        if (shouldShowAds()) {
            loadBannerInto(null, tracking)
        }
        if (shouldAutoLoad()) {
            bannerPending = (activity as AdActivity).tryShowInterstitial(tracking, this)
        }
    }

    /**
     * Does nothing unless the activity's canLoadAds flag is set and skipLoading is false. The
     * actual request goes to MainActivity.loadNativeAd, which receives this fragment.
     */
    fun loadNativeAd(container: ViewGroup?, skipLoading: Boolean) {
        val activityFlag = (requireActivity() as MainActivity).canLoadAds.get()
        if (activityFlag && !skipLoading) {
            var target = container
            // With no container given, the first ID is tried and then the second, and a ViewStub
            // is inflated in its place. If neither view exists, target!! throws.
            if (target == null) {
                var holder: View? = view!!.findViewById(2131361969)
                if (holder == null) {
                    holder = view!!.findViewById(2131361968)
                }
                target = if (holder is ViewStub) {
                    holder.inflate() as ViewGroup
                } else {
                    holder as ViewGroup?
                }
            }
            target!!.visibility = View.VISIBLE
            nativeContainer = WeakReference(target)
            // The loop keeps the index of the last NativeAdView among the container's children.
            var existingIndex = -1
            for (i in 0 until target.childCount) {
                if (target.getChildAt(i) is NativeAdView) {
                    existingIndex = i
                }
            }
            // Example: an ad view was placed at 100000 ms and onStart runs again at 112000. The
            // difference of 12000 is below 20000, so the old view stays and nothing is requested;
            // at 121000 it is replaced.
            val now = System.currentTimeMillis()
            // An already shown native ad is only replaced after 20 seconds
            if (existingIndex <= -1 || now - nativeAdLoadedTime >= 20_000L) {
                // These are the two views that showNativeAd hides once an ad is bound. They show
                // again while the new ad loads.
                if (existingIndex > -1) {
                    target.removeViewAt(existingIndex)
                    target.findViewById<View>(2131361972).visibility = View.VISIBLE
                    target.findViewById<View>(2131361980).visibility = View.VISIBLE
                }
                // The old view and old ad are destroyed before the new view is inflated, so at
                // most one of each is alive.
                val existingAd = nativeAdView
                if (existingAd != null) {
                    existingAd.destroy()
                    nativeAdView = null
                }
                val existingAdF = nativeAd
                if (existingAdF != null) {
                    existingAdF.destroy()
                    nativeAd = null
                }
                // The timestamp marks the request, not the moment the ad is shown.
                nativeAdLoadedTime = System.currentTimeMillis()
                // Inflated with attachToRoot false and added explicitly. It stays INVISIBLE so an
                // empty ad frame never shows.
                val inflated =
                    LayoutInflater.from(requireActivity())
                        .inflate(2131558435, target, false) as NativeAdView
                nativeAdView = inflated
                inflated.visibility = View.INVISIBLE
                target.addView(inflated)
                (requireActivity() as MainActivity).loadNativeAd(this, 2132017267)
            }
        }
    }

    /**
     * The default setup uses the enter animation, transitionType -1 (fade through) and no page
     * tracker. Screens that need otherwise call setupViews or initView themselves.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, -1, false)
    }

    override fun onPause(owner: LifecycleOwner) {}

    /**
     * The banner is paused before the fragment's own pause, and the flag drops afterwards.
     */
    override fun onPause() {
        bannerAdView?.pause()
        super<Fragment>.onPause()
        active = false
    }

    /**
     * The banner resumes only after the fragment itself has resumed.
     */
    override fun onResume() {
        super<Fragment>.onResume()
        bannerAdView?.resume()
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Teardown follows what setup and loading attached: ads first, then weak references,
     * transition listeners, the app bar listener, the toolbar, the page tracker, and finally the
     * banner-request observers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val nativeRef = nativeAdView
        if (nativeRef != null) {
            // Resetting the timestamp lets the next view replace its native ad at once instead of
            // waiting 20 s.
            nativeAdLoadedTime = 0L
            val parent = nativeRef.parent
            // The view is removed from its parent before destruction, so the container no longer
            // holds a destroyed view.
            if (parent != null) {
                (parent as ViewGroup).removeView(nativeRef)
            }
            nativeRef.destroy()
            nativeAdView = null
        }
        val adRef = nativeAd
        if (adRef != null) {
            adRef.destroy()
            nativeAd = null
        }
        val container = nativeContainer
        if (container != null && container.get() != null) {
            container.get()!!.removeAllViews()
            container.clear()
            nativeContainer = null
        }
        val banner = bannerAdView
        if (banner != null) {
            // Detaching the listener first means a destroyed banner delivers no further callbacks
            // to this fragment.
            banner.setAdListener(null)
            banner.destroy()
            bannerAdView = null
        }
        if (bannerContainer != null) {
            bannerContainer!!.clear()
            bannerContainer = null
        }
        if (rewardedAd != null) {
            rewardedAd = null
        }
        val listener = enterTransitionListener
        if (listener != null) {
            // Both transitions may hold the same listener, so it is removed from each separately.
            if (enterTransition != null) {
                (enterTransition as AnimationRunner).removeListener(listener)
            }
            if (reenterTransition != null) {
                (reenterTransition as AnimationRunner).removeListener(listener)
            }
            enterTransitionListener = null
        }
        val offsetListener = appBarOffsetListener
        // The view != null guard keeps requireView from throwing. If the AppBarLayout is missing,
        // the listener field is left set.
        if (offsetListener != null && view != null) {
            val layout = requireView().findViewById<AppBarLayout?>(2131362007)
            if (layout != null) {
                layout.removeOnOffsetChangedListener(offsetListener)
                val imageRef = offsetListener.default__2 as WeakReference<*>?
                if (imageRef != null) {
                    imageRef.clear()
                    offsetListener.default__2 = null
                }
                appBarOffsetListener = null
            }
        }
        val activity = activity as MainActivity?
        if (activity != null && view != null) {
            activity.destroyToolbar(requireView())
        }
        // The tracker is marked prepared, and any unfinished future is cancelled with interruption
        // before its fragment and recycler references are cleared.
        if (pageTracker != null) {
            pageTracker!!.prepared = true
            val future = pageTracker!!.pendingFuture
            if (future != null && !future.isDone) {
                future.cancel(true)
            }
            val fragRef = pageTracker!!.fragmentRef
            fragRef?.clear()
            val recRef = pageTracker!!.recyclerRef
            recRef?.clear()
            pageTracker = null
        }
        // viewLifecycleOwner is still available during onDestroyView. Removing the observers here
        // stops a pending banner request from running after the view is gone.
        viewLifecycleObserver.removeObservers(viewLifecycleOwner)
    }

    /**
     * The transitions live across view recreations, since setupViews adds listeners to an existing
     * reenterTransition, so they are cleared only when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super<Fragment>.onDestroy()
        enterTransition = null
        exitTransition = null
        returnTransition = null
        reenterTransition = null
    }

    /**
     * Uses this fragment's tracker if it has one, otherwise a BaseAdFragment parent's. It looks
     * only one level up and does nothing if neither has a tracker.
     */
    fun attachRecyclerTracker(recyclerView: RecyclerView?) {
        val tracker = pageTracker
        if (tracker != null) {
            tracker.attachRecyclerView(recyclerView)
            return
        }
        if (parentFragment is BaseAdFragment) {
            val parentTracker = (parentFragment as BaseAdFragment).pageTracker
            if (parentTracker != null) {
                parentTracker.attachRecyclerView(recyclerView)
            }
        }
    }

    /** The screens' name for handing a freshly filled list to the page's layout animation. */
    fun animateIn(recyclerView: RecyclerView?) {
        attachRecyclerTracker(recyclerView)
    }

    /** Leaves the screen (pauseBannerIfHidden); screens with views to hide first override it. */
    open fun hideViews() = pauseBannerIfHidden()

    // Navigates back (finishing the activity when nothing is left) and then pauses and hides the banner
    open fun pauseBannerIfHidden() {
        // Only acts while the fragment is at least STARTED, so a call after onStop does nothing.
        // navigateUp is tried first, then popBackStack, and only if both fail is the activity
        // finished.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val nav: NavController = NavHostFragment.findNavController(this)
            var navigated = nav.navigateUp()
            if (!navigated) {
                navigated = nav.popBackStack()
                if (!navigated) {
                    requireActivity().finish()
                }
            }
            // If the activity was finished, navigated stays false and the banner is left as it is.
            if (navigated && shouldShowAds()) {
                val banner = this.bannerAdView
                if (banner != null) {
                    banner.pause()
                    bannerAdView!!.visibility = View.INVISIBLE
                    val container = bannerContainer
                    if (container != null && container.get() != null) {
                        bannerContainer!!.get()!!.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Returns the new banner, or null when loading is gated off or no container is found. No
     * request is sent here; see the comment further down.
     */
    fun loadBannerAd(
        skipLoading: Boolean,
        enterAnim: Boolean,
        adUnitId: Int,
        explicitContainer: ViewGroup?
    ): AdView? {
        var unitId = adUnitId
        // When the default unit from loadBannerInto is asked for and AdActivity.lastCheckTime lies
        // within the last 90 s, the other unit is used. Example: a lastCheckTime of now-60000 is
        // at least now-90000, so the unit switches; now-120000 keeps it.
        if (unitId == 2132017262) {
            val now = System.currentTimeMillis()
            if (AdActivity.lastCheckTime >= now - 90_000L) {
                unitId = 2132017263
            }
        }
        val activityFlag = (requireActivity() as MainActivity).canLoadAds.get()
        if (activityFlag && !skipLoading) {
            var target = explicitContainer
            // Anchored banners (enterAnim) use one container ID; inline banners try two IDs in
            // turn. A ViewStub is inflated in place, and a missing view makes the method return
            // null.
            if (target == null) {
                val holder: View?
                if (enterAnim) {
                    holder = view!!.findViewById(2131361956)
                } else {
                    var found: View? = view!!.findViewById(2131361958)
                    if (found == null) {
                        found = view!!.findViewById(2131361957)
                    }
                    holder = found
                }
                target = if (holder is ViewStub) {
                    holder.inflate() as ViewGroup
                } else {
                    holder as ViewGroup?
                }
            }
            if (target != null) {
                target.visibility = View.VISIBLE
                bannerContainer = WeakReference(target)
                var existingIndex = -1
                for (i in 0 until target.childCount) {
                    if (target.getChildAt(i) is AdView) {
                        existingIndex = i
                    }
                }
                // The previous AdView child is removed and the two views that showNativeAd hides
                // are shown again. Here each view is null-checked, since a container may lack
                // them.
                if (existingIndex > -1) {
                    target.removeViewAt(existingIndex)
                    val label = target.findViewById<View?>(2131361980)
                    if (label != null) {
                        label.visibility = View.VISIBLE
                    }
                    val placeholder = target.findViewById<View?>(2131361972)
                    if (placeholder != null) {
                        placeholder.visibility = View.VISIBLE
                    }
                }
                val existingView = bannerAdView
                if (existingView != null) {
                    existingView.setAdListener(null)
                    existingView.destroy()
                }
                val adView = AdView(requireActivity())
                bannerAdView = adView
                // The unit ID is set before the view is attached and before its size is set.
                adView.adUnitId = getString(unitId)
                target.addView(adView)

                val sdk = Build.VERSION.SDK_INT
                var displayWidthPx: Int
                val displayDensity: Float
                // On API 30 and above, the width comes from the current window bounds via
                // WindowMetricsCalculator. Below that, it comes from the default display's
                // widthPixels.
                if (sdk >= 30) {
                    displayWidthPx = WindowMetricsCalculator.getOrCreate()
                        .computeCurrentWindowMetrics(requireActivity())
                        .bounds
                        .width()
                    displayDensity = resources.displayMetrics.density
                } else {
                    val display = requireActivity().windowManager.defaultDisplay
                    val dm = DisplayMetrics()
                    display.getMetrics(dm)
                    displayWidthPx = dm.widthPixels
                    displayDensity = dm.density
                }
                // adWidthDp first holds the container's width in pixels and is converted below.
                // Example: 1080 px with padding 16 + 16 at density 2.75 gives 1048 / 2.75 = 381
                // dp.
                var adWidthDp = target.width
                // For the unlaid case, the parent's layout params must be MarginLayoutParams or
                // null, or the cast throws. Example: a 1080 px screen with parent margins of 24 +
                // 24 and no padding gives 1032 / 2.75 = 375 dp.
                if (adWidthDp == 0) {
                    // Not laid out yet: derive the width from the screen minus the parent's margins
                    val layoutParams =
                        (target.parent as ViewGroup).layoutParams as ViewGroup.MarginLayoutParams?
                    if (layoutParams != null) {
                        val marginStart = layoutParams.marginStart
                        displayWidthPx -= layoutParams.marginEnd + marginStart
                    }
                    val paddingStart = target.paddingStart
                    val widthPx = (displayWidthPx - (target.paddingEnd + paddingStart)).toFloat()
                    adWidthDp = (widthPx / displayDensity).toInt()
                } else {
                    val widthPx = (adWidthDp - target.paddingStart - target.paddingEnd).toFloat()
                    adWidthDp = (widthPx / displayDensity).toInt()
                }
                // For anchored banners the cast needs a FrameLayout container, whose addView gave
                // the banner FrameLayout params. The orientation is read from
                // Resources.getSystem(), not from the activity.
                if (enterAnim) {
                    val layoutParams = adView.layoutParams as FrameLayout.LayoutParams
                    layoutParams.gravity = 17
                    adView.layoutParams = layoutParams
                    if (Resources.getSystem().configuration.orientation != 2) {
                        adView.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                requireContext(), adWidthDp
                            )
                        )
                    } else {
                        adView.setAdSize(AdSize.FULL_BANNER)
                    }
                } else {
                    // Inline banners get an inline adaptive size for the computed width, whatever
                    // the orientation.
                    adView.setAdSize(
                        AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                            requireContext(), adWidthDp
                        )
                    )
                }
                adView.setAdListener(AdEventListener(this, enterAnim, skipLoading))
                val bannerView = adView
                // The AppLovin mediation extras request muted audio, and the HTTP timeout is 40 s.
                val extras =
                    AppLovinExtras.Builder()
                        .setMuteAudio(true)
                        .build()
                val builder =
                    AdRequest.Builder().addNetworkExtrasBundle(ApplovinAdapter::class.java, extras)
                builder.setHttpTimeoutMillis(40 * 1000)
                // In portrait, the anchored banner after every refreshInterval others is requested as collapsible
                if (enterAnim && Resources.getSystem().configuration.orientation != 2) {
                    // AdActivity's counters are static, so every fragment shares this cadence.
                    // Example with refreshInterval 3: calls raise adCount from 0 to 1, 2 and 3,
                    // and the next call finds 3 >= 3, sends a collapsible request and resets the
                    // count to 0.
                    if (AdActivity.adCount >= AdActivity.refreshInterval) {
                        AdActivity.adCount = 0L
                        val bundle = Bundle()
                        bundle.putString("collapsible", "bottom")
                        bundle.putString("collapsible_request_id", requestId)
                        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
                    } else {
                        // A negative count jumps to refreshInterval and is then raised by one.
                        // Example: -1 becomes 3, then 4, so the next anchored portrait banner is
                        // collapsible.
                        if (AdActivity.adCount < 0L) {
                            AdActivity.adCount = AdActivity.refreshInterval
                        }
                        AdActivity.adCount += 1L
                    }
                }
                // No request is sent here. The builder goes to an observer bound to the view
                // lifecycle, which onDestroyView removes. Each call replaces the previous observer.
                viewLifecycleObserver.removeObservers(viewLifecycleOwner)
                viewLifecycleObserver.observe(
                    viewLifecycleOwner,
                    LiveDataObserver(this, bannerView, builder, 2)
                )
                return bannerAdView
            }
        }
        return null
    }

    /**
     * Skips the request while a rewarded ad is already held. Ads are unmuted before loading, and
     * the loaded ad arrives asynchronously at RewardedAdCallback together with the unit and the
     * skip flag.
     */
    fun loadRewardedAd(adUnitId: Int, skipLoading: Boolean) {
        val activityFlag = (requireActivity() as MainActivity).canLoadAds.get()
        if (activityFlag && !skipLoading && rewardedAd == null) {
            val builder = AdRequest.Builder()
            AdActivity.setAdMuted(false)
            RewardedAd.load(
                requireContext(),
                getString(adUnitId),
                builder.build(),
                RewardedAdCallback(this, adUnitId, skipLoading)
            )
        }
    }

    /**
     * Hook for subclasses; the base class ignores the reward.
     */
    open fun onRewarded(item: RewardItem?) {}

    /**
     * Sets scale exit and reenter transitions and leaves an "AXIS_Y" marker in the current back
     * stack entry's saved state. setupViews removes the marker from whichever entry is current
     * when a view is next set up; returning to this screen finds it there. There must be a current
     * entry, or the !! throws.
     */
    fun setAxisYExitTransition(navController: NavController?) {
        exitTransition = AnimUtils.createScaleTransition(context, true)
        reenterTransition = AnimUtils.createScaleTransition(context, false)
        (navController ?: NavHostFragment.findNavController(this))
            .currentBackStackEntry!!
            .savedStateHandle
            .set("ANIMATION_EXIT", "AXIS_Y")
    }

    /**
     * Before a list screen's FAB opens its editor through the shared "transition_coordinator"
     * element: the list scales out (and back in on return), as setAxisYExitTransition sets it.
     */
    fun prepareTransition() {
        setAxisYExitTransition(null)
    }

    /** The screens' name for setting up their views without a screen transition. */
    fun initViews(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
    }

    /** Before the main screen's card menu navigates: the Y-axis exit marker (setAxisYExitTransition). */
    fun onCardLoaded(navController: NavController?) = setAxisYExitTransition(navController)

    /**
     * Builds the MaterialSharedAxis imported as FadeTransition, on its X axis and not forward. Its
     * duration comes from a theme attribute, defaulting to 500 ms.
     */
    fun applyFadeExit() {
        val duration = AnimUtils.getDurationFromTheme(context, 2130969577, 500)
        val fade: AnimationRunner = FadeTransition(FadeTransition.X, false)
        fade.duration = duration.toLong()
        exitTransition = fade
    }

    /**
     * Replaces the exit transition with the fade that AnimUtils.createFadeTransition builds, in
     * its true form.
     */
    fun applyExitSlide() {
        exitTransition =
            AnimUtils.createFadeTransition(
                context,
                true
            )
    }

    /**
     * Drops the normal enter transition and uses a container transform along an arc path as the
     * shared-element enter. The hold at end is off, and the duration comes from the theme,
     * defaulting to 500 ms.
     */
    fun applyEnterTransition() {
        enterTransition = null
        val activity = context
        val duration = AnimUtils.getDurationFromTheme(activity, 2130969577, 500)
        AnimUtils.getInterpolatorFromTheme(activity, 2130969592, null)
        val cover = ViewTarget()
        cover.setDuration(duration.toLong())
        cover.drawingViewId = 0
        cover.setPathMotion(TransitionPath())
        cover.isHoldAtEndEnabled = false
        val context = context
        val theme = getPrefs()!!.getString("pref_theme_window_background", null)
        // The container color comes from the stored window-background preference when one is set,
        // otherwise from the theme's colorBackground.
        cover.setAllContainerColors(if (theme != null) {
            APIs.resolveThemeId(theme)
        } else {
            SnackbarFactory.resolveColor(
                context,
                android.R.attr.colorBackground,
                0
            )
        })
        sharedElementEnterTransition = cover
        // With a page tracker, a DeferredTask is attached to the shared-element enter transition
        // of the fragment the tracker references. The tracker's fragmentRef must be non-null.
        if (pageTracker != null && sharedElementEnterTransition != null) {
            val tracker = pageTracker!!
            val fragmentRef = tracker.fragmentRef!!
            if (fragmentRef.get() != null) {
                val runner =
                    (fragmentRef.get() as Fragment).sharedElementEnterTransition as AnimationRunner?
                if (runner != null) {
                    runner.addListener(DeferredTask(tracker, 1))
                }
            }
        }
    }

    /**
     * enterAnim gates the whole toolbar, transition and ad-listener block. transitionType picks
     * the transition when no marker is found: -1 fade through, 0 vertical, 1 scale, anything else
     * none. useZTransition creates the page tracker.
     */
    fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        enterAnim: Boolean,
        transitionType: Int,
        useZTransition: Boolean
    ) {
        // Calls super.onViewCreated itself, because onViewCreated delegates here and subclasses
        // may call this method directly instead.
        super.onViewCreated(view, savedInstanceState)
        bannerPending = false
        // Each view gets a new view lifecycle, so this registration does not pile up across
        // recreations.
        viewLifecycleOwner.lifecycle.addObserver(this)
        // The block is skipped while the activity is finishing or destroyed. The app bar listener
        // and the analytics event below still run.
        if (enterAnim && !(requireActivity() as MainActivity).isFinishing &&
            !(requireActivity() as MainActivity).isDestroyed
        ) {
            val mainActivity = requireActivity() as MainActivity
            // The fragment needs arguments here, or requireArguments throws; a "label" of 0 means
            // no title is set.
            val labelRes = requireArguments().getInt("label")
            val collapsingToolbarLayout = view.findViewById<CollapsingToolbarLayout?>(2131362163)
            val toolbar: Toolbar? = view.findViewById(2131363551)
            // A CollapsingToolbarLayout takes the title when present and is expanded without
            // animation; otherwise the plain toolbar takes the title.
            if (collapsingToolbarLayout != null) {
                mainActivity.setSupportActionBar(toolbar)
                if (labelRes != 0) {
                    collapsingToolbarLayout.title = mainActivity.getString(labelRes)
                }
                val appBarLayout = view.findViewById<AppBarLayout?>(2131362007)
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(true, false)
                }
            } else if (toolbar != null) {
                mainActivity.setSupportActionBar(toolbar)
                if (labelRes != 0) {
                    toolbar.title = mainActivity.getString(labelRes)
                }
            }
            // Below the top level, the layout must contain the toolbar, or toolbar!! throws. The
            // toolbar gets the activity's progressDrawable and a ClickHandler.
            if (!mainActivity.isTopLevelDestination()) {
                toolbar!!.navigationIcon = mainActivity.progressDrawable
                toolbar.setNavigationOnClickListener(
                    ClickHandler(
                        mainActivity,
                        1
                    )
                )
            }
            // The enter transition waits until it is started again, for example by
            // onFirstPageLoaded. FragmentLayoutListener receives this fragment and its view on
            // global layout.
            postponeEnterTransition()
            System.currentTimeMillis()
            if (view.viewTreeObserver.isAlive) {
                val contentView = view
                view.viewTreeObserver.addOnGlobalLayoutListener(
                    FragmentLayoutListener(this, contentView)
                )
            }
            // NavHostFragment.findNavController throws instead of returning null when there is no
            // controller.
            var nav: NavController? = (activity as MainActivity).navController
            if (nav == null) {
                nav = NavHostFragment.findNavController(this)
            }
            var transitionName: String? = null
            if (nav != null) {
                transitionName = nav.currentBackStackEntry!!
                    .savedStateHandle
                    .remove<String>("ANIMATION_EXIT")
            }
            // Without a marker: a top-level screen gets a Z-axis enter, a Hold exit with theme
            // duration and interpolator, and one fade shared by return and reenter. Other screens
            // follow transitionType. With the "AXIS_Y" marker, only a ReturnTransitionListener is
            // added to an existing reenterTransition.
            if (transitionName == null) {
                if ((requireActivity() as MainActivity).isTopLevelDestination()) {
                    enterTransition = AnimUtils.createZAxisTransition(context)
                    val ctx = context
                    val dur = AnimUtils.getDurationFromTheme(ctx, 2130969577, 500)
                    val interp =
                        AnimUtils.getInterpolatorFromTheme(
                            ctx,
                            2130969593,
                            null
                        )
                    val transition: AnimationRunner = MaterialTransition()
                    transition.duration = dur.toLong()
                    if (interp != null) {
                        transition.interpolator = interp
                    }
                    exitTransition = transition
                    val fadeHold =
                        AnimUtils.createFadeTransition(
                            context,
                            false
                        )
                    returnTransition = fadeHold
                    reenterTransition = fadeHold
                } else if (transitionType == -1) {
                    val fadeThrough = AnimUtils.createFadeThroughTransition(context)
                    enterTransition = fadeThrough
                    exitTransition = fadeThrough
                } else if (transitionType == 0) {
                    enterTransition =
                        AnimUtils.createVerticalTransition(
                            context,
                            true
                        )
                    returnTransition =
                        AnimUtils.createVerticalTransition(
                            context,
                            false
                        )
                } else if (transitionType == 1) {
                    enterTransition =
                        AnimUtils.createScaleTransition(
                            context,
                            true
                        )
                    returnTransition =
                        AnimUtils.createScaleTransition(
                            context,
                            false
                        )
                }
            } else if ("AXIS_Y" == transitionName && reenterTransition != null) {
                (reenterTransition as TransitionRunner).addListener(ReturnTransitionListener(this, transitionType))
            }
            // Only screens whose layout has this view get the FabUpdateTask, on both enter and
            // reenter. It is stored so onDestroyView can remove it.
            if (view.findViewById<View?>(2131362370) != null) {
                val fabListener = FabUpdateTask(this, 0)
                enterTransitionListener = fabListener
                if (enterTransition != null) {
                    (enterTransition as AnimationRunner).addListener(fabListener)
                }
                if (reenterTransition != null) {
                    (reenterTransition as AnimationRunner).addListener(fabListener)
                }
            }
            if (shouldShowAds()) {
                val adObservers = viewLifecycleObserver
                if (adObservers.isInitialized) {
                    adObservers.value = false
                }
                // A fragment without its own transitions borrows its parent's, unless the parent
                // is the NavHostFragment. When enter and reenter are the same instance, the
                // listener is added once so it does not fire twice.
                var adEnter = enterTransition as AnimationRunner?
                var adExit = reenterTransition as AnimationRunner?
                if (adEnter == null && adExit == null && parentFragment !is NavHostFragment) {
                    adEnter = parentFragment!!.enterTransition as AnimationRunner?
                    adExit = parentFragment!!.reenterTransition as AnimationRunner?
                }
                if (adEnter != null || adExit != null) {
                    val fabListenerInner = FabUpdateTask(this, 1)
                    if (adEnter === adExit) {
                        adEnter!!.addListener(fabListenerInner)
                    } else {
                        adEnter?.addListener(fabListenerInner)
                        adExit?.addListener(fabListenerInner)
                    }
                    // When state is being restored, the listener is also bound to the enter
                    // transition directly.
                    if (savedInstanceState != null) {
                        fabListenerInner.bindTransition(adEnter)
                    }
                }
            }
            if (useZTransition) {
                pageTracker = TransitionLayoutAnimator(this)
            }
        }
        // Registered on every setup, with or without enterAnim. The header image is held weakly so
        // the listener does not keep the view alive.
        val appBarRoot = view.findViewById<AppBarLayout?>(2131362007)
        if (appBarRoot != null) {
            val headerImage = appBarRoot.findViewById<AppCompatImageView?>(2131362161)
            if (headerImage != null) {
                val offsetListener = COM1_2()
                offsetListener.default__2 = WeakReference(headerImage)
                appBarOffsetListener = offsetListener
                appBarRoot.addOnOffsetChangedListener(offsetListener)
            }
        }
        // screen_name strips the package name and ":id/" from the destination's display name.
        // Example: "pkg:id/listFragment", with pkg being the app's package, becomes
        // "listFragment".
        val analyticsBundle = Bundle()
        analyticsBundle.putString("screen_class", javaClass.simpleName)
        if ((activity as MainActivity).navController != null) {
            val current = (activity as MainActivity).navController!!.currentDestination
            if (current != null && current.displayName != null) {
                val pkg = requireContext().packageName
                val destinationName = current.displayName.replace(pkg, "").replace(":id/", "")
                analyticsBundle.putString("screen_name", destinationName)
            }
        }
        val cb = SharedHolder.getInstance() as AppComponent
        cb.logEvent(analyticsBundle, "screen_view")
    }

    /** setupViews under the step details screen's name. */
    fun initView(view: View, savedInstanceState: Bundle?, enterAnim: Boolean, transitionType: Int, useZTransition: Boolean) =
        setupViews(view, savedInstanceState, enterAnim, transitionType, useZTransition)

    /**
     * With enterAnim false, only super.onViewCreated, the observer registration, the bannerPending
     * reset, the app bar listener and the analytics event run.
     */
    fun setupViewsNoTransition(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, false, -1, false)
    }

    /** A list page's first page is loaded (the page loaders call it): the postponed screen shows. */
    open fun onFirstPageLoaded(recyclerView: RecyclerView) {
        startPostponedEnterTransition()
    }

    /**
     * The ad is accepted only while the activity exists and is not destroyed, the fragment is not
     * being removed, and it is at least CREATED. Otherwise the ad and any waiting view are
     * destroyed.
     */
    fun showNativeAd(ad: NativeAd) {
        if (activity != null && !requireActivity().isDestroyed && !isRemoving &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        ) {
            nativeAd = ad
            // If the view or its container is gone, the accepted ad is stored and destroyed at
            // once.
            if (nativeAdView != null) {
                val container = nativeContainer
                if (container != null && container.get() != null) {
                    val root = container.get()!!
                    // More than two children means the two placeholder views are present next to
                    // the ad view, and they are hidden once the ad is bound.
                    if (root.childCount > 2) {
                        root.findViewById<View>(2131361972).visibility = View.GONE
                        root.findViewById<View>(2131361980).visibility = View.GONE
                    }
                    nativeAdView!!.visibility = View.VISIBLE
                    val view = nativeAdView
                    (SharedHolder.getInstance() as AppComponent).getDatabase()
                    val executor = AppDatabase.executors.mainThread as DbExecutor
                    // Binds the ad to its view on the main thread
                    val bindTask = com.applovin.impl.adview.COm1_2(24, view, ad)
                    // On the main thread the bind runs inline; otherwise it is posted to the
                    // main-thread executor's Handler.
                    if (SharedHolder.isMainThread()) {
                        bindTask.run()
                        return
                    }
                    (executor.handler as Handler).post(bindTask)
                    return
                }
            }
            nativeAd!!.destroy()
            return
        }
        ad.destroy()
        val staleView = nativeAdView
        if (staleView != null) {
            staleView.destroy()
            nativeAdView = null
        }
    }

    /**
     * Requests the anchored banner with the default unit, which loadBannerAd may swap within 90 s
     * of AdActivity.lastCheckTime. The returned view is not used.
     */
    fun loadBannerInto(container: ViewGroup?, skipLoading: Boolean) {
        loadBannerAd(skipLoading, true, 2132017262, container)
    }

    /**
     * The host must be an AdActivity, or the cast throws.
     */
    fun getPrefs(): SharedPreferences {
        val adActivity = activity as AdActivity
        return adActivity.prefs
    }

    /**
     * Read from the activity on every access, so it needs an attached AdActivity; every alias
     * below returns this same store.
     */
    val adManager: PreferenceStore
        get() {
            val adActivity = activity as AdActivity
            return adActivity.getSettings()
        }

    /** The stored purchase state that the notification screens ask before a second filter or correction. */
    fun getPremiumState(): PreferenceStore = adManager

    /** The app's stored settings, as the settings and main screens read and write them. */
    fun getPreferences(): PreferenceStore = adManager

    fun getPreferenceStore(): PreferenceStore = adManager

    /** The same settings under the weather pages' name for them. */
    fun preferences(): PreferenceStore = adManager

    /** The stored purchase state that the list screens' add buttons ask before another entry. */
    val settings: PreferenceStore
        get() = adManager

    /** The same settings under the details pages' adapter's name for them. */
    fun getSettingsStore(): PreferenceStore = adManager
}
