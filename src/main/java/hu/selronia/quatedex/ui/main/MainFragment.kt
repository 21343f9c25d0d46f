/*
 * Builds and runs the main dashboard screen. onCreateView inflates one card binding per entry in
 * the main-cards preference, stacks the cards in a single ConstraintLayout column and counts the
 * cards that must report before the enter animation runs. onViewCreated attaches a LiveData
 * observer (ChartUpdateObserver) and click listeners to each card that is present. onStart resets
 * the animation counters and queues one PeriodDataTask per chart card; the results return through
 * the observers into startPendingAnimations and notifyCardReady. fetchData starts a fetch chain at
 * ACTIVITY, and onResult moves through the later DataType values until none qualifies, then asks
 * MiBandIntentService for battery, the default command and the time. Receivers, the handler and
 * the association task are released in onPause, onDestroy and onDestroyView.
 */
package hu.selronia.quatedex.ui.main

import app.ads.BaseAdFragment
import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.com7_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.Transition
import app.ui.binding.BloodPressureCardBinding
import app.ui.binding.CardButtonsBinding
import app.ui.binding.CardTextBinding
import app.ui.binding.ChartCardBinding
import app.ui.binding.CircularProgressCardBinding
import app.ui.binding.MainBinding2 as MainFragmentBinding
import app.ui.binding.PulseCardBinding
import app.ui.binding.PulseDailyAndDetailsChartsBinding
import app.ui.binding.PulseDetailsBinding2 as PulseDetailsBinding
import app.ui.binding.SleepDailyDetailsBinding
import app.ui.binding.TimerStatusBinding
import app.ui.binding.WorkoutChartsBindingBase2 as WorkoutChartsBinding
import app.ui.binding.WorkoutSummaryBinding
import cleanup.ChainCleaner
import com.google.android.gms.internal.ads.cOm1_2
import com.google.common.util.concurrent.ListenableFutureTask
import compat.PermissionChecker
import app.core2.AppComponent
import core.DataType
import app.core2.SharedHolder
import app.core2.WatchCallback
import format.SummaryFormatter
import hu.selronia.quatedex.AndroidBroadcastReceiver
import hu.selronia.quatedex.AndroidNotificationListenerService
import hu.selronia.quatedex.CompanionDeviceService
import hu.selronia.quatedex.MiBandIntentService
import hu.selronia.quatedex.R
import hu.selronia.quatedex.UIBroadcastReceiver
import app.ui2.AssociationCheckTask
import mainscreen.AuthResultReceiver
import app.tasks.CompleteListener
import app.ui2.ChartUpdateObserver
import app.ui2.DetailsViewModel
import app.ui2.MainFragmentAction
import app.ui2.MainFragmentTask
import app.ui2.NavClickListener
import app.ui2.NavigationClickListener
import app.ui2.TaskRunnable
import app.ui2.TrackingFeature
import app.ui2.TrueCallable
import app.ui2.PeriodDataTask as ViewModelLoadTask
import menuutil.DrawableResolver
import app.keyset.SnackbarFactory
import anim.AnimUtils
import java.lang.ref.WeakReference
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import android.view.animation.AnimationUtils as InterpolatorInflater

/**
 * Serves as MenuProvider for the card menu and as WatchCallback, whose onResult carries the fetch
 * chain forward; most of the other callback overrides here do nothing.
 */
class MainFragment : BaseAdFragment(), MenuProvider, WatchCallback {

    /**
     * startEnterAnimations builds this set anew each time. While it has not started,
     * startPendingAnimations adds card animators to it; once it has started, or when it is null,
     * queued animators start on their own.
     */
    @JvmField
    var animatorSet: AnimatorSet? = null

    /**
     * Builder returned by play(valueAnimator), so animators added with with() start together with
     * the 0 to 1 count-up.
     */
    @JvmField
    var animatorBuilder: AnimatorSet.Builder? = null

    /**
     * The 0f to 1f driver of the enter set; it takes its duration from shortDuration through the
     * set.
     */
    @JvmField
    var valueAnimator: ValueAnimator? = null

    /**
     * Handle returned by AnimUtils.showProgress in startClearQueueTask and passed back to
     * hideProgress in onDestroyView; it stays 0 until a progress is shown.
     */
    @JvmField
    var requestId2: Long = 0

    /**
     * Set by fetchData at the start of each chain. When it is true, onResult considers every
     * DataType for the next step instead of only the preferred auto-fetch types.
     */
    @JvmField
    var forceUpdate: Boolean = false

    /**
     * Receiver for the current step of the per-DataType fetch chain. fetchData and onResult
     * replace it, and onResult, fetchData and onDestroy release it through unregister.
     */
    @JvmField
    var activityReceiver: AuthResultReceiver? = null
    /**
     * Created and registered only when null, in fetchData and onResult, so one registration serves
     * every later battery request until onDestroy unregisters it.
     */
    @JvmField
    var batteryReceiver: AuthResultReceiver? = null

    /**
     * onCreateView clears the viewModelStore before fetching this, so each new view gets a new
     * model, which all card bindings share.
     */
    @JvmField
    var viewModel: DetailsViewModel? = null

    /**
     * Non-null only between onCreateView and onDestroyView; methods that use binding!! must run
     * inside that span.
     */
    @JvmField
    var binding: MainFragmentBinding? = null
    /**
     * Each card field stays null unless its TrackingFeature is in the main-cards preference, which
     * is why every use is null-checked.
     */
    @JvmField
    var trackingCard: CircularProgressCardBinding? = null
    @JvmField
    var batteryCard: PulseCardBinding? = null
    @JvmField
    var connectionCard: BloodPressureCardBinding? = null
    @JvmField
    var alarmCard: TimerStatusBinding? = null
    @JvmField
    var reminderCard: CardTextBinding? = null
    @JvmField
    var dndCard: PulseDetailsBinding? = null
    @JvmField
    var controlCard: CardButtonsBinding? = null
    @JvmField
    var stepCard: ChartCardBinding? = null
    @JvmField
    var pulseCard: PulseDailyAndDetailsChartsBinding? = null
    @JvmField
    var workoutCard: WorkoutChartsBinding? = null
    @JvmField
    var sleepCard: SleepDailyDetailsBinding? = null
    @JvmField
    var weatherCard: WorkoutSummaryBinding? = null

    // The chart updates (ChartUpdateObserver) read the cards under these names. They are set
    // with the cards in onCreateView and cleared with them in onDestroyView.
    @JvmField
    var trackersBinding: CircularProgressCardBinding? = null
    @JvmField
    var batteryBinding: PulseCardBinding? = null
    @JvmField
    var connectionBinding: BloodPressureCardBinding? = null
    @JvmField
    var stepBinding: ChartCardBinding? = null
    @JvmField
    var pulseBinding: PulseDailyAndDetailsChartsBinding? = null
    @JvmField
    var workoutBinding: WorkoutChartsBinding? = null
    @JvmField
    var sleepBinding: SleepDailyDetailsBinding? = null
    @JvmField
    var weatherBinding: WorkoutSummaryBinding? = null

    /**
     * Started by startClearQueueTask and cancelled with interruption in onDestroy.
     */
    @JvmField
    var refreshTask: AssociationCheckTask? = null

    /**
     * Live only between onResume and onPause. It holds a weak reference back to this fragment,
     * which both unregister paths clear.
     */
    @JvmField
    var notificationReceiver: AuthResultReceiver? = null

    /**
     * Number of counted cards, fixed during onCreateView; notifyCardReady compares readyCount
     * against it.
     */
    @JvmField
    val expectedCount = AtomicInteger(0)

    /**
     * Cards reported ready since the last startEnterAnimations. Example: with TRACKING, STEP and
     * SLEEP shown, expectedCount is 3, and the third notifyCardReady posts MainFragmentTask 0.
     */
    @JvmField
    val readyCount = AtomicInteger(0)

    /**
     * Created in onViewCreated from TrueCallable; according to notifyCardReady's note, the posted
     * task waits on it for the end of the enter transition.
     */
    @JvmField
    var futureTask: ListenableFutureTask<*>? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Clearing the store before get() discards any earlier DetailsViewModel, so a recreated
        // view starts from an empty model instead of stale data.
        viewModelStore.clear()
        viewModel = ViewModelProvider(this).get(DetailsViewModel::class.java)

        // The view lifecycle, not the fragment's, owns the data binding, so bound LiveData stops
        // updating when the view is destroyed.
        binding = MainFragmentBinding.inflate(inflater, container, false)
        binding?.lifecycleOwner = viewLifecycleOwner

        try {
            // Shows "#" followed by versionName; if the package lookup fails, the text keeps its
            // layout value.
            binding?.versionText?.text = "#" + requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        // Snapshot of the device parameters; the CONNECTION, ALARM, REMINDER and DND cards copy
        // it, and updateCards refreshes it later.
        binding?.deviceParameters = SharedHolder.getSession().getDeviceParameters()

        // Counters are reset before counting. expectedCount is reset again just below, so only the
        // loop's increments decide its value.
        expectedCount.set(0)
        readyCount.set(0)

        // AnimUtils.getInteger falls back to 500 and 400. animOffset is 60 percent of
        // longDuration, so 500 gives 300 and 450 gives 270.
        longDuration = AnimUtils.getInteger(requireContext(), 2130969577, 500)
        shortDuration = AnimUtils.getInteger(requireContext(), 2130969583, 400)
        animOffset = (longDuration * 0.6f).toInt()

        val layoutInflater = LayoutInflater.from(requireContext())

        // Every card is added to this one container; the name does not mean there is a second
        // column.
        val leftContainer = binding!!.cardsContainer
        expectedCount.set(0)

        // Cards appear on screen in the order of this list, because each card is chained below the
        // one before it.
        val featured = getPreferences().getMainCards()

        // The chain starts below the container's last existing child. The container must already
        // hold a view, because the first added card anchors to previousItem!!.
        var previousItem: View? = leftContainer.getChildAt(leftContainer.childCount - 1)

        // This first clone only seeds the set; it is cloned again for every added card.
        val set = ConstraintSet().apply {
            clone(binding!!.cardsContainer)
        }

        for (feature in featured) {
            // Inflating with attachToParent true adds the card to the container at once. The when
            // returns the card root for chaining, or null for a feature it does not list, which
            // adds nothing.
            val addedView: View? = when (feature as TrackingFeature) {
                TrackingFeature.TRACKING -> {
                    // Only cards that increment expectedCount are awaited before
                    // MainFragmentTask 0 runs. CONNECTION, ALARM, REMINDER, DND and CONTROL are
                    // not counted.
                    expectedCount.incrementAndGet()
                    trackingCard = CircularProgressCardBinding.inflate(layoutInflater, leftContainer, true)
                    trackingCard?.lifecycleOwner = viewLifecycleOwner
                    trackingCard?.viewModel = viewModel
                    trackingCard?.root
                }
                TrackingFeature.BATTERY -> {
                    expectedCount.incrementAndGet()
                    batteryCard = PulseCardBinding.inflate(layoutInflater, leftContainer, true)
                    batteryCard?.lifecycleOwner = viewLifecycleOwner
                    batteryCard?.viewModel = viewModel
                    batteryCard?.root
                }
                TrackingFeature.CONNECTION -> {
                    connectionCard = BloodPressureCardBinding.inflate(layoutInflater, leftContainer, true)
                    connectionCard?.lifecycleOwner = viewLifecycleOwner
                    connectionCard?.setItem(viewModel)
                    connectionCard?.deviceParameters = binding?.deviceParameters
                    connectionCard?.root
                }
                TrackingFeature.ALARM -> {
                    alarmCard = TimerStatusBinding.inflate(layoutInflater, leftContainer, true)
                    alarmCard?.lifecycleOwner = viewLifecycleOwner
                    alarmCard?.viewModel = viewModel
                    alarmCard?.deviceParameters = binding?.deviceParameters
                    alarmCard?.root
                }
                TrackingFeature.REMINDER -> {
                    reminderCard = CardTextBinding.inflate(layoutInflater, leftContainer, true)
                    reminderCard?.lifecycleOwner = viewLifecycleOwner
                    reminderCard?.viewModel = viewModel
                    reminderCard?.deviceParameters = binding?.deviceParameters
                    reminderCard?.root
                }
                TrackingFeature.DND -> {
                    dndCard = PulseDetailsBinding.inflate(layoutInflater, leftContainer, true)
                    dndCard?.lifecycleOwner = viewLifecycleOwner
                    dndCard?.viewModel = viewModel
                    dndCard?.deviceParameters = binding?.deviceParameters
                    dndCard?.root
                }
                TrackingFeature.CONTROL -> {
                    controlCard = CardButtonsBinding.inflate(layoutInflater, leftContainer, true)
                    controlCard?.lifecycleOwner = viewLifecycleOwner
                    controlCard?.viewModel = viewModel
                    controlCard?.root
                }
                TrackingFeature.STEP -> {
                    expectedCount.incrementAndGet()
                    stepCard = ChartCardBinding.inflate(layoutInflater, leftContainer, true)
                    stepCard?.lifecycleOwner = viewLifecycleOwner
                    stepCard?.viewModel = viewModel
                    stepCard?.root
                }
                TrackingFeature.PULSE -> {
                    expectedCount.incrementAndGet()
                    pulseCard = PulseDailyAndDetailsChartsBinding.inflate(layoutInflater, leftContainer, true)
                    pulseCard?.lifecycleOwner = viewLifecycleOwner
                    pulseCard?.viewModel = viewModel
                    pulseCard?.root
                }
                TrackingFeature.WORKOUT -> {
                    expectedCount.incrementAndGet()
                    workoutCard = WorkoutChartsBinding.inflate(layoutInflater, leftContainer, true)
                    workoutCard?.lifecycleOwner = viewLifecycleOwner
                    workoutCard?.viewModel = viewModel
                    workoutCard?.root
                }
                TrackingFeature.SLEEP -> {
                    expectedCount.incrementAndGet()
                    sleepCard = SleepDailyDetailsBinding.inflate(layoutInflater, leftContainer, true)
                    sleepCard?.lifecycleOwner = viewLifecycleOwner
                    sleepCard?.viewModel = viewModel
                    sleepCard?.root
                }
                TrackingFeature.WEATHER -> {
                    expectedCount.incrementAndGet()
                    weatherCard = WorkoutSummaryBinding.inflate(layoutInflater, leftContainer, true)
                    weatherCard?.lifecycleOwner = viewLifecycleOwner
                    weatherCard?.viewModel = viewModel
                    weatherCard?.root
                }
                else -> null
            }
            // Each added card is chained below the previously placed view.
            addedView?.let {
                // Cloning again picks up the card that was just inflated, so applyTo does not drop
                // constraints for views the set did not know about.
                set.clone(binding!!.cardsContainer)
                // TOP to BOTTOM of previousItem stacks the cards, and START and END pinned to the
                // parent stretch each card across the container.
                set.connect(it.id, ConstraintSet.TOP, previousItem!!.id, ConstraintSet.BOTTOM)
                set.connect(it.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(it.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.applyTo(leftContainer)
                previousItem = it
            }
        }
        trackersBinding = trackingCard
        batteryBinding = batteryCard
        connectionBinding = connectionCard
        stepBinding = stepCard
        pulseBinding = pulseCard
        workoutBinding = workoutCard
        sleepBinding = sleepCard
        weatherBinding = weatherCard

        return binding!!.root
    }

    /**
     * Returns true to the ad base class; shouldShowNative below returns false.
     */
    override fun shouldShowAds(): Boolean {
        return true
    }

    override fun onDestroyView() {
        // Hides the progress that startClearQueueTask may have shown, using the stored handle.
        AnimUtils.hideProgress(this, requestId2)
        // NavClickListener instances hold this fragment, so the listeners are removed before the
        // views go; with no binding there is nothing to detach.
        if (binding != null) {
            binding!!.deviceButton.setOnClickListener(null)
            binding!!.discoverFab.setOnClickListener(null)
            binding!!.infoButton.setOnClickListener(null)
            trackingCard?.let { card ->
                card.fetchButton.setOnClickListener(null)
                card.detailsButton.setOnClickListener(null)
            }
            batteryCard?.let { card ->
                card.detailsButton.setOnClickListener(null)
            }
            connectionCard?.let { card ->
                card.detailsButton.setOnClickListener(null)
            }
            alarmCard?.let { card ->
                card.detailsButton.setOnClickListener(null)
            }
            reminderCard?.let { card ->
                card.detailsButton.setOnClickListener(null)
            }
            dndCard?.let { card ->
                card.detailsButton.setOnClickListener(null)
            }
            controlCard?.let { card ->
                card.primaryButton.clearOnCheckedChangeListeners()
                card.secondaryButton.clearOnCheckedChangeListeners()
            }
            stepCard?.let { card ->
                card.detailsButton.setOnClickListener(null)
            }
            workoutCard?.let { card ->
                card.detailsButton.setOnClickListener(null)
            }
            pulseCard?.let { card ->
                card.detailsButton.setOnClickListener(null)
            }
            sleepCard?.let { card ->
                card.detailsButton.setOnClickListener(null)
            }
            weatherCard?.let { card ->
                card.detailsButton.setOnClickListener(null)
            }
        }
        // Fields are nulled after super.onDestroyView.
        super.onDestroyView()
        // Both the card fields and their *Binding copies are cleared, so later calls such as
        // fetchData or startEnterAnimations see null and skip those cards.
        binding = null
        trackingCard = null
        batteryCard = null
        connectionCard = null
        alarmCard = null
        reminderCard = null
        dndCard = null
        controlCard = null
        stepCard = null
        pulseCard = null
        workoutCard = null
        sleepCard = null
        weatherCard = null
        trackersBinding = null
        batteryBinding = null
        connectionBinding = null
        stepBinding = null
        pulseBinding = null
        workoutBinding = null
        sleepBinding = null
        weatherBinding = null
    }

    /**
     * Tears down what outlives the view: the loading animation and handler, both registered
     * receivers, the fetch-chain receiver and the association check.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        this.stopLoadingAnimation()
        if (notificationReceiver != null) {
            // After unregistering, the receiver's weak back-reference is cleared and dropped, so
            // it can no longer reach this fragment.
            requireContext().unregisterReceiver(notificationReceiver)
            notificationReceiver!!.reference?.get()?.let { _ ->
                notificationReceiver!!.reference?.clear()
                notificationReceiver!!.reference = null
            }
            notificationReceiver = null
        }
        refreshTask?.let { task ->
            task.cancel(true)
            refreshTask = null
        }
        activityReceiver?.let {
            // The fetch-chain receiver goes through its own unregister with this fragment; the
            // field is cleared whether or not it was set.
            it.unregister(this, true)
        }
        activityReceiver = null
        if (batteryReceiver != null) {
            requireContext().unregisterReceiver(batteryReceiver)
            batteryReceiver!!.reference?.get()?.let { _ ->
                batteryReceiver!!.reference?.clear()
                batteryReceiver!!.reference = null
            }
            batteryReceiver = null
        }
    }

    /**
     * Called from onStart. It does nothing while viewModel is null, so no data loads before
     * onCreateView.
     */
    fun startEnterAnimations() {
        if (viewModel != null) {
            // Resetting readyCount lets notifyCardReady reach expectedCount once more for this
            // run.
            readyCount.set(0)
            animatorSet = AnimatorSet()
            animatorSet!!.setDuration(shortDuration.toLong())
            // The interpolator is loaded from resources on every run, together with a new set and
            // a new value animator.
            animatorSet!!.setInterpolator(InterpolatorInflater.loadInterpolator(requireContext(), 2131492877))
            valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            animatorBuilder = animatorSet!!.play(valueAnimator!!)
            // Data is cleared before the reloads, so the observers see only this run's results.
            viewModel!!.clearData()
            // One PeriodDataTask per chart card that is present runs on the app executor; the
            // second argument selects the data, matched here as step 0, pulse 4, workout 1, sleep
            // 3 and weather 2.
            if (stepCard != null) {
                (SharedHolder.getApp() as AppComponent).getExecutor().execute(ViewModelLoadTask(viewModel!!, 0))
            }
            if (pulseCard != null) {
                (SharedHolder.getApp() as AppComponent).getExecutor().execute(ViewModelLoadTask(viewModel!!, 4))
            }
            if (workoutCard != null) {
                (SharedHolder.getApp() as AppComponent).getExecutor().execute(ViewModelLoadTask(viewModel!!, 1))
            }
            if (sleepCard != null) {
                (SharedHolder.getApp() as AppComponent).getExecutor().execute(ViewModelLoadTask(viewModel!!, 3))
            }
            if (weatherCard != null) {
                (SharedHolder.getApp() as AppComponent).getExecutor().execute(ViewModelLoadTask(viewModel!!, 2))
            }
        }
    }

    /** The connection card and the loading state, as the discover step shows them before the device settings. */
    fun showConnectionStatus() = updateCards()

    /** The moment the connected screen's 5 s update (TaskRunnable 2) keeps the shown day at. */
    fun getCurrentState(): java.util.Calendar = java.util.Calendar.getInstance()

    /**
     * Pushes fresh device parameters to the root and to the four cards that show them, then runs
     * an unforced fetchData, which the 15-minute limit may skip.
     */
    fun updateCards() {
        val deviceParameters = SharedHolder.getSession().getDeviceParameters()
        binding!!.deviceParameters = deviceParameters
        connectionCard?.deviceParameters = deviceParameters
        alarmCard?.deviceParameters = deviceParameters
        reminderCard?.deviceParameters = deviceParameters
        dndCard?.deviceParameters = deviceParameters
        fetchData(false)
        // While connected, starts the loading animation if it is set, and posts TaskRunnable 2
        // five seconds later. The post happens only while handler is null, so repeated calls
        // schedule it once until stopLoadingAnimation resets the handler.
        if (SharedHolder.getSession().getDeviceParameters().isConnected()) {
            if (loadingAnimation != null && !loadingAnimation!!.isRunning) {
                loadingAnimation!!.start()
            }
            if (timeoutTask == null) {
                timeoutTask = TaskRunnable(this, 2)
            }
            if (handler == null) {
                handler = Handler()
                handler!!.postDelayed(timeoutTask!!, 5000L)
            }
        }
    }

    /**
     * The chart cards' fade-in animators, queued by the chart updates (ChartUpdateObserver) as each
     * card's data arrives; startPendingAnimations plays them.
     */
    @JvmField
    val pendingAnimators = CompleteListener(0, ArrayList<Animator>(), null)

    /**
     * A chart card's data has been applied: its queued animators join the enter set, played
     * together with the count-up once every card is ready (notifyCardReady), or start at once when
     * the set has already run (a later update of the card).
     */
    fun startPendingAnimations() {
        // The queue is pendingAnimators.data cast to a mutable list, so that field must keep
        // holding a MutableList of Animator.
        @Suppress("UNCHECKED_CAST")
        val queued = pendingAnimators.data as MutableList<Animator>
        val set = animatorSet
        for (animator in queued) {
            // Adds the animator to the builder while the set has not started; a later update of a
            // card whose set already ran, or one with no set, starts its animators directly.
            if (set == null || set.isStarted) {
                animator.start()
            } else {
                animatorBuilder?.with(animator)
            }
        }
        // Clearing prevents the next update from starting these animators again.
        queued.clear()
        // Each call counts one card as ready, so every chart update moves readyCount forward by
        // one.
        notifyCardReady()
    }

    /**
     * Uses == rather than >=, so only one post happens per run. With expectedCount 0 the first
     * increment gives 1, which never matches, and MainFragmentTask 0 is not posted.
     */
    fun notifyCardReady() {
        // Only the call that brings readyCount exactly to expectedCount posts the runnable; later
        // calls do nothing until startEnterAnimations resets the counter. On this (main) thread it
        // waits up to longDuration for the enter transition's end (futureTask, run by MainFragmentAction).
        if (readyCount.incrementAndGet() == expectedCount.get()) {
            (SharedHolder.getApp() as AppComponent).handler.post(MainFragmentTask(this, 0))
        }
    }

    /**
     * Acts only when cOm1_2.catch_() and UIBroadcastReceiver.isUiVisible() both hold and a
     * tracking card exists.
     */
    fun fetchData(force: Boolean) {
        if (cOm1_2.catch_() && UIBroadcastReceiver.isUiVisible()) {
            val card = trackingCard
            // A disabled fetch button marks a fetch already running, so a second one is not
            // started.
            if (card != null && card.fetchButton.isEnabled) {
                if (SharedHolder.getSession().isDeviceReady()) {
                    if (!force) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val preferences = getPreferences()
                        // An unforced fetch is limited to one per 15 minutes after the later of
                        // the two stored times. Example: lastFetch 1,000,000 ms gives a limit of
                        // 1,900,000 ms; a call at 1,500,000 returns, and one at 2,000,000
                        // proceeds.
                        val lastFetch = Math.max(
                                preferences.getLong("pref_fetch_activity_last_time", 0L),
                                preferences.getLong("pref_fetch_pulse_last_time", 0L)
                        )
                        // The comparison is <=, so a call exactly 15 minutes after the last fetch
                        // is still skipped.
                        if (currentTimeMillis <= TimeUnit.MINUTES.toMillis(15L) + lastFetch) {
                            return
                        }
                    }
                    // The button stays hidden and the progress visible until the chain is finished
                    // elsewhere.
                    trackingCard!!.fetchButton.isEnabled = false
                    trackingCard!!.fetchButton.visibility = View.INVISIBLE
                    trackingCard!!.fetchProgress.visibility = View.VISIBLE
                    forceUpdate = force
                    // The previous chain receiver is released first, so only one step receiver
                    // exists at a time.
                    activityReceiver?.let {
                        it.unregister(this, false)
                        activityReceiver = null
                    }
                    // The first chain step is ACTIVITY; its outcome returns through onResult,
                    // which picks the next type.
                    activityReceiver = AuthResultReceiver(this, DataType.ACTIVITY)
                    return
                }
                // If the device is not ready, a forced fetch only shows an 8000 ms snackbar and
                // requests nothing.
                if (force) {
                    val snackbar = SnackbarFactory.makeFromResource(view, 2132017726, 8000)
                    SnackbarFactory.configure(snackbar)
                    snackbar.show()
                    return
                }
                // If the device is not ready and the fetch is unforced, battery and tracker are
                // requested instead, with the result receiver registered only once.
                if (batteryReceiver == null) {
                    batteryReceiver = AuthResultReceiver(this)
                    PermissionChecker.registerReceiver(
                            requireContext(),
                            batteryReceiver,
                            IntentFilter("com.example.watchapp.action.READ_BATTERY_AND_TRACKER_RESULT"),
                            ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                }
                // Both requests go out on every such call, whether or not the receiver was just
                // registered.
                MiBandIntentService.requestBatteryAndTracker(requireContext())
                MiBandIntentService.sendDefault(requireContext())
            }
        }
    }

    /**
     * Returns the notification listener component to its manifest default state, without killing
     * the app, each time the screen starts.
     */
    override fun onStart(owner: LifecycleOwner) {
        val deviceType = SharedHolder.getSession().getDeviceParameters()

        val componentName = ComponentName(requireContext(), AndroidNotificationListenerService::class.java)
        val packageManager = requireContext().packageManager
        packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                PackageManager.DONT_KILL_APP
        )
        // The companion device service gets the same reset only on Android 12 (S) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val companionComponentName = ComponentName(requireContext(), CompanionDeviceService::class.java)
            packageManager.setComponentEnabledSetting(
                    companionComponentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                    PackageManager.DONT_KILL_APP
            )
        }

        // ChainCleaner.clean runs before the connection check, connected or not.
        ChainCleaner.clean(requireContext())

        // When disconnected, a snackbar and a pulsing animator on the discover FAB point the user
        // to discovery.
        if (!deviceType.isConnected()) {
            SnackbarFactory.makeText(
                    (requireActivity() as MainActivity).coordinatorLayout,
                    getString(R.string.unsupported_capability, getString(R.string.mi_scale)),
                    0
            ).show()
            try {
                val fabAnimator: Animator = AnimatorInflater.loadAnimator(
                        requireContext(), R.animator.fab_pulse_animator
                )
                // A failure to load or start the animator is logged and ignored, so onStart still
                // reaches startEnterAnimations.
                fabAnimator.setTarget(binding!!.discoverFab)
                fabAnimator.start()
            } catch (e: Exception) {
                Log.e("QuateDex", "MainFragment.animateDiscoverFab() ", e)
            }
        }
        // Runs on every start, so each return to this screen reloads the chart data and replays
        // the enter animation.
        startEnterAnimations()
    }

    /**
     * Created in updateCards and cleared by stopLoadingAnimation; while it exists, updateCards
     * does not post again.
     */
    @JvmField
    var handler: Handler? = null
    /**
     * TaskRunnable 2 is created once and reused until stopLoadingAnimation drops it.
     */
    @JvmField
    var timeoutTask: TaskRunnable? = null

    /**
     * Wires everything that needs the created view: menu, navigation listeners, the discovery
     * result, card observers and listeners, transition listeners and the zero-value strings.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider is tied to the view lifecycle at STARTED, so the card menu appears
        // only while the view is started and is removed with it.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        val navController = NavHostFragment.findNavController(this)
        // getBackStackEntry throws when the destination is not on the back stack, so this screen
        // requires settings_graph to be there.
        val settingsGraph = navController.getBackStackEntry(R.id.settings_graph)
        val navListener = MainFragmentAction()
        navListener.fragmentReference = WeakReference(this)
        navListener.entryReference = WeakReference(settingsGraph)
        // One MainFragmentAction watches the settings graph entry and, through the wrapper below,
        // the view lifecycle. It holds both through weak references, so neither keeps the fragment
        // alive.
        settingsGraph.lifecycle.addObserver(navListener)
        viewLifecycleOwner.lifecycle.addObserver(MainFragmentAction(0, navListener, settingsGraph))
        // The discover sheet hands its chosen watch ("mac|name", then RESULT true) to this screen's entry: connect to it.
        val discovered = navController.getBackStackEntry(R.id.menu_main).savedStateHandle
        discovered.getLiveData<Boolean>("hu.selronia.quatedex.extra.RESULT").observe(viewLifecycleOwner) { chosen ->
            val value = discovered.get<String>("hu.selronia.quatedex.extra.RESULT_MAC_ADDRESS_DEVICE_NAME")
            // Ignores false or missing values. Resetting RESULT to false stops a redelivered true
            // from connecting again.
            if (chosen != true || value == null) return@observe
            discovered["hu.selronia.quatedex.extra.RESULT"] = false
            // "X|Y" gives address X and name Y, and an empty side becomes null. Without "|" both
            // calls return the whole string.
            startClearQueueTask(this, value.substringBefore('|').ifEmpty { null }, value.substringAfter('|').ifEmpty { null })
        }

        // One listener in mode 0 serves both the device button and the discover FAB.
        val deviceListener = NavClickListener(this, 0)
        binding!!.deviceButton.setOnClickListener(deviceListener)
        binding!!.discoverFab.setOnClickListener(deviceListener)
        binding!!.infoButton.setOnClickListener(NavClickListener(this, 1))

        // Each card that is present gets an observer on its LiveData and its listeners.
        // NavigationClickListener takes only a destination index, while NavClickListener also
        // carries this fragment.
        trackingCard?.let { card ->
            viewModel!!.trackingSummary.observe(viewLifecycleOwner,
                    ChartUpdateObserver(this, 1)
            )
            // The tracking card's details button navigates, and its fetch button (mode 2) goes
            // through this fragment.
            card.detailsButton.setOnClickListener(
                    NavigationClickListener(2)
            )
            card.fetchButton.setOnClickListener(
                    NavClickListener(this, 2)
            )
        }
        batteryCard?.let { card ->
            viewModel!!.batteryStats.observe(viewLifecycleOwner,
                    ChartUpdateObserver(this, 2)
            )
            card.detailsButton.setOnClickListener(
                    NavClickListener(this, 3)
            )
        }
        connectionCard?.let { card ->
            viewModel!!.connectionStats.observe(viewLifecycleOwner,
                    ChartUpdateObserver(this, 3)
            )
            card.detailsButton.setOnClickListener(
                    NavClickListener(this, 4)
            )
        }
        alarmCard?.let { card ->
            card.detailsButton.setOnClickListener(
                    NavigationClickListener(4)
            )
        }
        reminderCard?.let { card ->
            card.detailsButton.setOnClickListener(
                    NavigationClickListener(3)
            )
        }
        dndCard?.let { card ->
            card.detailsButton.setOnClickListener(
                    NavigationClickListener(5)
            )
        }
        stepCard?.let { card ->
            viewModel!!.stepSummary.observe(viewLifecycleOwner,
                    ChartUpdateObserver(this, 4)
            )
            card.detailsButton.setOnClickListener(
                    NavigationClickListener(6)
            )
        }
        pulseCard?.let { card ->
            viewModel!!.pulseSummary.observe(viewLifecycleOwner,
                    ChartUpdateObserver(this, 5)
            )
            card.detailsButton.setOnClickListener(
                    NavigationClickListener(7)
            )
        }
        workoutCard?.let { card ->
            viewModel!!.workoutSummary.observe(viewLifecycleOwner,
                    ChartUpdateObserver(this, 6)
            )
            card.detailsButton.setOnClickListener(
                    NavigationClickListener(8)
            )
        }
        sleepCard?.let { card ->
            viewModel!!.sleepSummary.observe(viewLifecycleOwner,
                    ChartUpdateObserver(this, 7)
            )
            card.detailsButton.setOnClickListener(
                    NavigationClickListener(0)
            )
        }
        weatherCard?.let { card ->
            viewModel!!.weatherSummary.observe(viewLifecycleOwner,
                    ChartUpdateObserver(this, 0)
            )
            card.detailsButton.setOnClickListener(
                    NavigationClickListener(1)
            )
        }

        // A new future for each view, paired with the enter and reenter listeners below.
        futureTask = ListenableFutureTask.create(TrueCallable())
        // The transition listeners are MainFragmentAction modes 0 and 1; if a transition is not
        // set, no listener is added for it.
        if (enterTransition != null) {
            (enterTransition as Transition).addListener(MainFragmentAction(this, 0))
        }
        if (reenterTransition != null) {
            (reenterTransition as Transition).addListener(MainFragmentAction(this, 1))
        }
        // Zero-value strings are formatted once, so the chart updates can show them before
        // counting up.
        emptyText = getString(R.string.data_type_empty_message, 0)
        summaryImperial = getString(R.string.daily_summary_unavailable, 0f)
        summaryFirst = SummaryFormatter.formatSteps(0, true)
        summarySecond = SummaryFormatter.formatDistance(0f, true)
        summaryThird = SummaryFormatter.formatCalories(0f, true)
        summaryFourth = SummaryFormatter.formatMinutes(0, true)
    }

    companion object {
        @JvmStatic
        fun startClearQueueTask(fragment: MainFragment, address: String?, name: String?) {
            // Returns at once when the fragment has no activity or its activity is destroyed or
            // finishing.
            if (fragment.activity == null || fragment.requireActivity().isDestroyed || fragment.requireActivity().isFinishing) return
            var bleAddress = address
            var fileName = name
            val defaultAddress = SharedHolder.getSession().macAddress
            // A missing address falls back to the session address; if the name is missing too, the
            // device info name is used.
            if (bleAddress == null) {
                if (fileName == null) {
                    val firstComponent = SharedHolder.getApp() as AppComponent
                    fileName = firstComponent.getDeviceInfo().getName()
                }
                bleAddress = defaultAddress
            }
            // If there is still no address because the session has none, nothing is shown or sent.
            if (bleAddress != null) {
                // Without a name, the Bluetooth adapter's remote device supplies it. If that is
                // also null and the address is the session's own, the device info name is used.
                if (fileName == null) {
                    val firstComponent = SharedHolder.getApp() as AppComponent
                    val device = firstComponent.getBluetoothManager().adapter.getRemoteDevice(bleAddress)
                    fileName = device.name
                    if (fileName == null && bleAddress == defaultAddress) {
                        fileName = firstComponent.getDeviceInfo().getName()
                    }
                }
                // The activity, held in a variable named snackbar, supplies the coordinator layout
                // that is given to the check.
                val snackbar = fragment.requireActivity() as MainActivity
                val coordinatorLayout = snackbar.coordinatorLayout

                // Stores the progress handle so that onDestroyView can hide it.
                fragment.requestId2 = AnimUtils.showProgress(fragment, 2131231053, R.string.action_delete_data_all)

                val context = fragment.requireContext()
                // The clear-queue broadcast targets AndroidBroadcastReceiver and is limited to
                // this package by setPackage.
                val intent = com7_2.default__2(
                        context,
                        AndroidBroadcastReceiver::class.java,
                        "hu.selronia.quatedex.action.APP_CLEAR_INTENT_SERVICE_QUEUE"
                )
                intent.setPackage(context.packageName)

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // The queue is cleared before sendConnectionClose and before the check, so no
                // queued work remains to run against the old connection.
                context.sendBroadcast(intent)

                AndroidBroadcastReceiver.sendConnectionClose(fragment.requireContext())

                // Replaces any earlier task reference; onDestroy cancels only the most recent one.
                fragment.refreshTask = AssociationCheckTask(
                        fragment,
                        coordinatorLayout
                )
                fragment.refreshTask!!.execute(
                        bleAddress, fileName, defaultAddress
                )
            }
        }

    }

    /**
     * Defaults used until onCreateView reads the configured durations.
     */
    @JvmField
    var longDuration = 500
    @JvmField
    var shortDuration = 400
    /**
     * onCreateView recomputes this as 60 percent of longDuration.
     */
    @JvmField
    var animOffset = 250

    /**
     * Started by updateCards while connected; stopLoadingAnimation stops it and drops it.
     */
    @JvmField
    var loadingAnimation: AnimationDrawable? = null

    /**
     * removeCallbacksAndMessages(null) cancels the pending TaskRunnable 2 along with anything else
     * on the handler. Nulling handler and timeoutTask lets updateCards schedule again.
     */
    fun stopLoadingAnimation() {
        if (loadingAnimation != null && loadingAnimation!!.isRunning) {
            loadingAnimation!!.stop()
            loadingAnimation = null
        }
        handler?.apply {
            // The handler is dropped even when the animation was not running.
            removeCallbacksAndMessages(null)
            handler = null
        }
        timeoutTask?.let {
            timeoutTask = null
        }
    }

    /**
     * Inflates card_menu; onMenuItemSelected handles the item clicks.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.card_menu, menu)
    }

    /**
     * Nothing needs to change before the menu is shown.
     */
    override fun onPrepareMenu(menu: Menu) = Unit

    override fun onError() = Unit

    override fun onProgress(progress: Int) = Unit

    /**
     * Turns off the native ad format while shouldShowAds keeps ads on.
     */
    override fun shouldShowNative() = false

    /**
     * Gives the fetch button the same in-progress state that fetchData sets, for a fetch that this
     * callback reports as started.
     */
    override fun onStart2() {
        val card = trackingCard
        if (card != null) {
            card.fetchButton.isEnabled = false
            trackingCard!!.fetchButton.visibility = View.INVISIBLE
            trackingCard!!.fetchProgress.visibility = View.VISIBLE
        }
    }

    override fun onCancel() = Unit

    override fun onFinish() = Unit

    override fun shouldAutoLoad() = false

    /**
     * Handles the result of permission requests.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Only request code 3 is handled.
        if (requestCode != 3) return

        if (permissions.size < 2 || grantResults.size < 2) return

        // If either of the first two permissions is denied, the app settings screen opens; results
        // with fewer than two entries are ignored above.
        if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED) {
            DrawableResolver.openAppSettings(requireContext())
        }
    }

    override fun onMenuClosed(menu: Menu) = Unit

    /**
     * Menu items navigate through the NavController.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return try {
            val itemId = item.itemId
            val navController = NavHostFragment.findNavController(this)
            // For action_map_latest, onCardLoaded runs with the controller before the general
            // navigation.
            if (itemId == R.id.action_map_latest) onCardLoaded(navController)
            DrawableResolver.navigateToItem(item, navController)
        } catch (e: Exception) {
            (SharedHolder.getApp() as AppComponent).logError("onOptionsItemSelected", e)
            false
        }
    }

    /**
     * Each chain step ends here. The step's receiver is released, and nothing more happens without
     * a tracking card or a type.
     */
    override fun onResult(type: DataType?) {
        activityReceiver?.let {
            it.unregister(this, true)
            activityReceiver = null
        }
        // A null type or a missing tracking card ends the chain here without the final requests
        // below.
        if (trackingCard == null || type == null) {
            return
        }
        var runEnforcedCheck = false
        // A forced fetch considers every type; otherwise only the preferred auto-fetch types are
        // considered.
        val fetchAutos: Collection<*> = if (forceUpdate) EnumSet.allOf(DataType::class.java) else getPreferences().getAutoFetchTypes()
        // Types are tried in declaration order, starting after the one that finished. Example: for
        // type at ordinal 2, ordinals 3, 4 and so on are tried until one qualifies.
        for (x in type.ordinal + 1 until DataType.values().size) {
            val nextType = DataType.values()[x]
            if (!fetchAutos.contains(nextType)) {
                continue
            }
            // ACTIVITY, PULSE, SLEEP and WORKOUT always qualify. The blood oxygen, blood pressure
            // and measured types qualify only when the device parameters enable them; any other
            // type is skipped.
            when (nextType) {
                DataType.ACTIVITY,
                DataType.PULSE,
                DataType.SLEEP,
                DataType.WORKOUT -> {
                    runEnforcedCheck = true
                }
                // Blood oxygen qualifies only when the device parameters enable it.
                DataType.BLOOD_OXYGEN -> runEnforcedCheck = SharedHolder.getSession().getDeviceParameters().isBloodOxygenEnabled()
                DataType.BLOOD_PRESSURE -> runEnforcedCheck = SharedHolder.getSession().getDeviceParameters().isBloodPressureEnabled()
                DataType.PULSE_MEASURED -> runEnforcedCheck = SharedHolder.getSession().getDeviceParameters().isMeasuredPulse(DataType.PULSE_MEASURED)
                DataType.BLOOD_OXYGEN_MEASURED -> runEnforcedCheck = SharedHolder.getSession().getDeviceParameters().isBloodOxygenEnabled() && SharedHolder.getSession().getDeviceParameters().isMeasuredPulse(DataType.BLOOD_OXYGEN_MEASURED)
                DataType.BLOOD_PRESSURE_MEASURED -> runEnforcedCheck = SharedHolder.getSession().getDeviceParameters().isBloodPressureEnabled() && SharedHolder.getSession().getDeviceParameters().isMeasuredPulse(DataType.BLOOD_PRESSURE_MEASURED)
                else -> {
                }
            }
            // The first qualifying type gets a new receiver and ends the search, so the chain
            // takes one type per step.
            if (runEnforcedCheck) {
                activityReceiver = AuthResultReceiver(this, nextType)
                break
            }
        }
        // With no type left, the chain ends by requesting the battery result, the default command
        // and the time-set action, all through the application context.
        if (!runEnforcedCheck) {
            if (batteryReceiver == null) {
                batteryReceiver = AuthResultReceiver(this)
                PermissionChecker.registerReceiver(
                        requireContext(),
                        batteryReceiver,
                        IntentFilter("com.example.watchapp.action.READ_BATTERY_AND_TRACKER_RESULT"),
                        ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
            MiBandIntentService.sendDefault(
                    requireContext().applicationContext
            )

            // The time-set intent goes through startServiceOrStartForegroundService.
            val intent = Intent(requireContext(), MiBandIntentService::class.java).apply {
                action = "com.example.quatedex.action.SET_CURRENT_TIME"
            }
            MiBandIntentService.startServiceOrStartForegroundService(
                    requireContext().applicationContext, intent
            )
        }
    }

    /**
     * Undoes the registration made in onResume, so the notification receiver is live only while
     * resumed.
     */
    override fun onPause(owner: LifecycleOwner) {
        // Unregisters the receiver and clears its weak back-reference.
        if (notificationReceiver != null) {
            requireContext().unregisterReceiver(notificationReceiver)
            notificationReceiver!!.reference?.get()?.let { _ ->
                notificationReceiver!!.reference?.clear()
                notificationReceiver!!.reference = null
            }
            notificationReceiver = null
        }
        // Also cancels the pending five-second task, so it never runs while paused.
        this.stopLoadingAnimation()
    }

    /**
     * Formatted with 0 in onViewCreated, together with the summary strings below.
     */
    @JvmField
    var emptyText: String? = null
    @JvmField
    var summaryFirst: CharSequence? = null
    @JvmField
    var summarySecond: CharSequence? = null
    @JvmField
    var summaryThird: CharSequence? = null
    @JvmField
    var summaryFourth: CharSequence? = null
    /** The zero distance in imperial units, as the chart updates show it before their count-up. */
    @JvmField
    var summaryImperial: CharSequence? = null

    /**
     * Registers the notification receiver once, asks for the listener service check when
     * cOm1_2.catch_() holds, and refreshes the cards.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (notificationReceiver == null) {
            // AuthResultReceiver mode 3 with a weak reference back to this fragment, so the
            // registration does not keep the fragment alive.
            val receiver = AuthResultReceiver(3)
            receiver.reference = WeakReference(this)
            notificationReceiver = receiver
            PermissionChecker.registerReceiver(
                    requireContext(),
                    notificationReceiver,
                    IntentFilter("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // The check's result arrives at the receiver registered just above, so the registration
        // must come first.
        if (cOm1_2.catch_()) {
            AndroidNotificationListenerService.checkNotificationListenerService(requireContext())
        }
        // updateCards ends with an unforced fetchData, so each resume can start a fetch once 15
        // minutes have passed.
        updateCards()
    }
}
