/*
 * Runs the step screen: a tabbed swipe pager of four step pages, a pull-to-refresh layout, a
 * progress panel that WatchCallback events update, and a toolbar menu that picks the chart
 * measure. onCreateView creates the view model and binding and observes a flag that other
 * destinations write into this screen's back-stack entry. onViewCreated wires the pager, tabs,
 * menu and refresh, starts loadWearData and may ask for an in-app review. The chosen measure is
 * kept in the pref_step_chart_tracker_type preference: onMenuItemSelected writes it, onPrepareMenu
 * reads it to style the chart item, and live pages are rebound through the adapter's weak
 * references. onResult can chain a second observation, from ACTIVITY to WORKOUT, before the timer
 * is cancelled.
 */
package hu.selronia.quatedex.ui.step

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.ui.binding.MainBinding
import app.ui2.CallbackAdapter
import callbacks.FragmentObserver
import app.ui2.MainActivityListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.core2.AppGuardNames
import core.DataType
import core.ErrorReporter
import app.core2.SharedHolder
import app.core2.WatchCallback
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.main.MainActivity
import java.lang.ref.WeakReference
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import app.chart.PulseTabsAdapter
import app.quatedex.observers.FragmentChangeObserver
import app.quatedex.observers.StepChartMenuFragment
import app.quatedex.observers.StepHistoryFragment
import app.quatedex.observers.StepMonthlyFragment
import app.quatedex.observers.StepSummaryFragment
import app.quatedex.observers.AuthResultReceiver
import tabs.TabMediator
import transformer.ZoomOutPageTransformer
import anim.AnimUtils
import app.keyset.SnackbarFactory

class StepMainFragment : BaseAdFragment(), MenuProvider, WatchCallback {
    override fun shouldAutoLoad(): Boolean = true
    override fun shouldShowNative(): Boolean = false
    override fun shouldShowAds(): Boolean = false

    /**
     * Passed together with this fragment to AnimUtils.cancelScheduled in onResult and
     * onDestroyView; it starts at 0.
     */
    var timerId: Long = 0

    var binding: MainBinding? = null
    var viewModel: AuthResultReceiver? = null
    @JvmField
    var pagerAdapter: PulseTabsAdapter? = null

    /**
     * onResult may replace this with a new observer. onResult, onDestroy and onDestroyView
     * unregister it and then set it to null, so a second teardown path skips the unregister.
     */
    var registration: FragmentObserver? = null
    /**
     * Data type of the current observation chain; onResult reads it to decide whether a second
     * observation follows, and onDestroyView resets it to null.
     */
    var trackingMode: DataType? = null

    override fun onStart2() {
        binding?.progressLayout?.progressIndicator?.apply {

        }
    }

    /**
     * Moves the indicator to the given value and replaces the whole title text, from 0 to its
     * current length, with the loading string.
     */
    override fun onProgress(progress: Int) {
        binding?.progressLayout?.progressIndicator?.apply {
            setProgress(progress)
            binding!!.progressLayout.titleText.editableText.apply {
                replace(0, length, getString(R.string.data_collect_loading))
            }
        }
    }

    override fun onCancel() {
        binding?.progressLayout?.progressIndicator?.apply {
            binding!!.progressLayout.imageView.setImageResource(R.drawable.round_cloud_off_48)
            binding!!.progressLayout.titleText.setText(getString(R.string.data_collect_cancel))
        }
    }

    override fun onFinish() {
        binding?.progressLayout?.progressIndicator?.apply {
            binding!!.progressLayout.titleText.editableText.apply {
                replace(0, length, getString(R.string.data_collect_cancel))
            }
        }
    }

    override fun onError() {
        binding?.progressLayout?.progressIndicator?.apply {
            binding!!.progressLayout.imageView.setImageResource(R.drawable.round_error_outline_48)
            binding!!.progressLayout.titleText.editableText.apply {
                replace(0, length, getString(R.string.data_collect_loading))
            }
        }
    }

    /**
     * Ignores type and goes by trackingMode instead. With ACTIVITY, the old registration is
     * dropped, trackingMode becomes WORKOUT and a new FragmentObserver starts for it. The next
     * result finds WORKOUT, drops that registration and cancels the scheduled timer. A null mode
     * goes straight to cancelling. Nothing happens once the progress indicator is gone.
     */
    override fun onResult(type: DataType) {
        binding?.progressLayout?.progressIndicator?.apply {
            registration?.let {
                it.unregister(this@StepMainFragment, true)
                registration = null
            }

            if (trackingMode == DataType.ACTIVITY) {
                trackingMode = DataType.WORKOUT
                // trackingMode cannot be null here, because it was set to WORKOUT on the line
                // before.
                registration = FragmentObserver(this@StepMainFragment, trackingMode!!)
            } else {
                AnimUtils.cancelScheduled(this@StepMainFragment, timerId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to the fragment, so a rebuilt view gets
        // the same instance back.
        viewModel = ViewModelProvider(this)[AuthResultReceiver::class.java]

        binding = MainBinding.inflate(inflater, container).apply {
            lifecycleOwner = viewLifecycleOwner
            avatarImage.setImageResource(R.drawable.round_gradient_48)
        }

        // This screen's own entry, also when its view is rebuilt under the goals sheet. Values that
        // another destination writes into this entry's saved state reach the observer. Observing
        // with viewLifecycleOwner stops delivery once the view is destroyed.
        NavHostFragment.findNavController(this@StepMainFragment)
            .getBackStackEntry(R.id.menu_activity_settings)
            .savedStateHandle
            .getLiveData<Boolean>("step_setting_goal_value_changed").also {
                // Each call to onCreateView registers a new observer; the one tied to the previous
                // view's lifecycle was already removed together with that view.
                it.observe(viewLifecycleOwner, FragmentChangeObserver(this@StepMainFragment, it, 0))
            }

        return binding!!.root
    }

    override fun onDestroy(owner: LifecycleOwner) {
        registration?.let { registration ->
            registration.unregister(this, true)
            this.registration = null
        }
    }

    /**
     * Stops the timer and the registration, detaches the refresh listener and releases the page
     * references while binding still exists. trackingMode is reset so that a rebuilt view does not
     * continue an old ACTIVITY to WORKOUT chain, and binding is cleared only after super.
     */
    override fun onDestroyView() {
        AnimUtils.cancelScheduled(this@StepMainFragment, timerId)

        registration?.let { registration ->
            registration.unregister(this, true)
            this.registration = null
        }

        binding?.refreshLayout?.setOnRefreshListener(null)

        pagerAdapter?.let {
            it.fragmentRef0?.clear()
            it.fragmentRef0 = null

            it.fragmentRef1?.clear()
            it.fragmentRef1 = null

            it.fragmentRef2?.clear()
            it.fragmentRef2 = null

            it.fragmentRef3?.clear()
            it.fragmentRef3 = null

            pagerAdapter = null
        }

        trackingMode = null

        super.onDestroyView()

        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        if (active) {
            // Warns only when the base class flag active is set and the watch manager reports no
            // connection; five text lines let a long message wrap.
            if (!SharedHolder.watchManager.isConnected) {
                val snackView = SnackbarFactory.create(view, R.string.no_wear_error, 8000)
                snackView.setTextMaxLines(5)
                snackView.show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view,
            savedInstanceState,
            enterAnim = true,
            transitionType = -1,
            useZTransition = true
        )

        // Tied to viewLifecycleOwner with RESUMED, the menu items appear only while the view is
        // resumed. The provider is removed when the view is destroyed, so a rebuilt view does not
        // add it twice.
        requireActivity().addMenuProvider(this@StepMainFragment, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The slot types filled below must match the casts in onMenuItemSelected: slot 0 is a
        // StepSummaryFragment, slot 1 a StepHistoryFragment, slot 2 a StepMonthlyFragment and slot
        // 3 a StepChartMenuFragment.
        val pagerAdapter = PulseTabsAdapter(this@StepMainFragment, 2)

        // Iterate through the fragments and assign them to the adapter
        childFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is StepSummaryFragment -> pagerAdapter.fragmentRef0 = WeakReference(fragment)
                is StepHistoryFragment -> pagerAdapter.fragmentRef1 = WeakReference(fragment)
                is StepMonthlyFragment -> pagerAdapter.fragmentRef2 = WeakReference(fragment)
                is StepChartMenuFragment -> pagerAdapter.fragmentRef3 = WeakReference(fragment)
            }
        }

        this.pagerAdapter = pagerAdapter

        binding!!.pager.adapter = pagerAdapter

        // Cache every page of the pager
        val rv = binding!!.pager.getChildAt(0)
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child; if
        // that child is anything else, the cache sizing is skipped.
        if (rv is RecyclerView) {
            rv.setItemViewCacheSize(pagerAdapter.itemCount)
        }
        // Keeps one page on each side of the current page created.
        binding!!.pager.offscreenPageLimit = 1

        binding!!.pager.setPageTransformer(ZoomOutPageTransformer(18))
        // Tab labels are set by position, and a position outside 0 to 3 leaves its tab text unset;
        // attach() links tab selection to pager scrolling.
        TabMediator(binding!!.tabs, binding!!.pager, false) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.pref_details_tab_label_year)
                }

                1 -> {
                    tab.text = getString(R.string.pref_details_tab_label_week)
                }

                2 -> {
                    tab.text = getString(R.string.pref_details_tab_label_day)
                }

                3 -> {
                    tab.text = getString(R.string.month)
                }
            }
        }.attach()

        binding!!.refreshLayout.setColorSchemeColors(com.google.android.material.sidesheet.Com1_2.for_(context))

        binding!!.refreshLayout.setOnRefreshListener(CallbackAdapter(this, 11))

        // Pull-to-refresh stays usable only if the watch manager reports a connection when the
        // view is created.
        if (!SharedHolder.watchManager.isConnected) {
            binding!!.refreshLayout.isEnabled = false
        }

        // viewModel was assigned in onCreateView, so the !! holds; the load runs on every view
        // creation, including rebuilds.
        viewModel!!.loadWearData()

        // Ask for an in-app review at most every other month, once the app has been installed for a month
        val activity = getActivity() as MainActivity?
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // Without reviewPrefs, the whole review step is skipped.
            if (activity.reviewPrefs != null) {
                // A missing key gives 0, the start of the epoch, so the first check passes when no
                // request time has been stored.
                val lastRequestInAppReviewFlow = activity.reviewPrefs!!.getLong("pref_review_manager_last_time", 0)

                // MONTHS.between counts whole months between two local dates in the system zone,
                // so > 1 needs at least two. With the last request on 10 January, today being 9
                // March gives 1 and no prompt, while 10 March gives 2 and the flow goes on.
                if (ChronoUnit.MONTHS.between(
                        Instant.ofEpochMilli(lastRequestInAppReviewFlow)
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate(), LocalDate.now()
                    ) > 1
                ) {
                    // The first element of the install-time array is read as epoch milliseconds.
                    // The > 0 test below needs at least one whole month since then, so an install
                    // on 15 May passes from 15 June onward.
                    val installTime: Long = AppGuardNames.getInstallTimes(activity)[0]
                    if (ChronoUnit.MONTHS.between(
                            Instant.ofEpochMilli(
                                installTime
                            )
                                .atZone(ZoneId.systemDefault())
                                .toLocalDate(),
                            LocalDate.now()
                        ) > 0
                    ) {
                        // The review manager is created from the application context when there is
                        // one, with the activity as the fallback.
                        val context: Context = activity.applicationContext ?: activity
                        val manager: ReviewManager = ReviewManagerFactory.create(context)

                        // launchReviewFlow needs the ReviewInfo produced by requestReviewFlow, so
                        // it runs inside continueWithTask. task.result throws if the request
                        // failed, and that failure then reaches the completion listener in place
                        // of the launch.
                        manager.requestReviewFlow()
                            .continueWithTask { task: Task<ReviewInfo> ->
                                manager.launchReviewFlow(activity, task.result)
                            }
                            .addOnCompleteListener(MainActivityListener(activity) as com.google.android.gms.tasks.OnCompleteListener<Void>)
                    }
                }
            }
        }
    }

    /**
     * Called by the menu host after addMenuProvider; onPrepareMenu then adjusts the chart item
     * that this menu contains.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.chart_select_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // The stored measure defaults to STEP. Any other value, or null, matches no branch and
        // leaves the chart item as it was inflated.
        getPrefs().getString("pref_step_chart_tracker_type", "STEP").apply {
            val chartItem = menu.findItem(R.id.chart_item)
            when (this) {
                "STEP" -> {
                    chartItem.setIcon(R.drawable.round_bubble_chart_24)
                    chartItem.title = getString(R.string.item_label_steps)
                }

                "DISTANCE" -> {
                    chartItem.setIcon(R.drawable.round_bar_chart_24)
                    chartItem.title = getString(R.string.item_label_distance)
                }

                "CALORIE" -> {
                    chartItem.setIcon(R.drawable.round_multiline_chart_24)
                    chartItem.title = getString(R.string.item_label_burned_calories)
                }
            }
        }
    }

    /**
     * Each of the three measure items stores its choice and invalidates the options menu, so
     * onPrepareMenu restyles the chart item. Each then rebinds every page that is still alive and
     * returns true as handled.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_steps -> {
                getPrefs().edit().putString("pref_step_chart_tracker_type", "STEP").apply()
                // activity!! throws if the fragment is no longer attached when the item is picked.
                activity!!.invalidateOptionsMenu()
                pagerAdapter?.let {
                    // A slot is skipped when it was never filled or its page has been collected,
                    // so only live pages are rebound to read the new preference.
                    if (it.fragmentRef0 != null && it.fragmentRef0!!.get() != null) {
                        (pagerAdapter!!.fragmentRef0!!.get() as StepSummaryFragment).bindAdapter()
                    }

                    if (it.fragmentRef1 != null && it.fragmentRef1!!.get() != null) {
                        (pagerAdapter!!.fragmentRef1!!.get() as StepHistoryFragment).bindAdapter()
                    }

                    if (it.fragmentRef2 != null && it.fragmentRef2!!.get() != null) {
                        (pagerAdapter!!.fragmentRef2!!.get() as StepMonthlyFragment).bindAdapter()
                    }
                    
                    if (it.fragmentRef3 != null && it.fragmentRef3!!.get() != null) {
                        (pagerAdapter!!.fragmentRef3!!.get() as StepChartMenuFragment).bindAdapter()
                    }
                }
            }

            R.id.menu_distance -> {
                getPrefs().edit().putString("pref_step_chart_tracker_type", "DISTANCE").apply()
                activity!!.invalidateOptionsMenu()
                pagerAdapter?.let {
                    if (it.fragmentRef0 != null && it.fragmentRef0!!.get() != null) {
                        (pagerAdapter!!.fragmentRef0!!.get() as StepSummaryFragment).bindAdapter()
                    }

                    if (it.fragmentRef1 != null && it.fragmentRef1!!.get() != null) {
                        (pagerAdapter!!.fragmentRef1!!.get() as StepHistoryFragment).bindAdapter()
                    }

                    if (it.fragmentRef2 != null && it.fragmentRef2!!.get() != null) {
                        (pagerAdapter!!.fragmentRef2!!.get() as StepMonthlyFragment).bindAdapter()
                    }
                    
                    if (it.fragmentRef3 != null && it.fragmentRef3!!.get() != null) {
                        (pagerAdapter!!.fragmentRef3!!.get() as StepChartMenuFragment).bindAdapter()
                    }
                }
            }

            R.id.menu_kcal -> {
                getPrefs().edit().putString("pref_step_chart_tracker_type", "CALORIE").apply()
                activity!!.invalidateOptionsMenu()
                pagerAdapter?.let {
                    if (it.fragmentRef0 != null && it.fragmentRef0!!.get() != null) {
                        (pagerAdapter!!.fragmentRef0!!.get() as StepSummaryFragment).bindAdapter()
                    }

                    if (it.fragmentRef1 != null && it.fragmentRef1!!.get() != null) {
                        (pagerAdapter!!.fragmentRef1!!.get() as StepHistoryFragment).bindAdapter()
                    }

                    if (it.fragmentRef2 != null && it.fragmentRef2!!.get() != null) {
                        (pagerAdapter!!.fragmentRef2!!.get() as StepMonthlyFragment).bindAdapter()
                    }

                    if (it.fragmentRef3 != null && it.fragmentRef3!!.get() != null) {
                        (pagerAdapter!!.fragmentRef3!!.get() as StepChartMenuFragment).bindAdapter()
                    }
                }
            }

            // Navigation runs only when Com1_2.f() returns true. A failure to navigate is logged
            // under the method name instead of escaping, and this branch returns false in every
            // case.
            R.id.menu_step_setting -> {
                if (com.google.android.material.sidesheet.Com1_2.f()) {
                    try {
                        val navController: NavController = NavHostFragment.findNavController(this@StepMainFragment)
                        val options: NavOptions? = null
                        val navigatorExtras: FragmentNavigator.Extras? = null
                        val args = Bundle()
                        // The destination gets an empty Bundle and no options or navigator extras.
                        navController.navigate(R.id.nav_step_setting_fragment, args, options, navigatorExtras)
                    } catch (e: Exception) {
                        (SharedHolder.errorReporter as ErrorReporter).logError("StepMainFragment.onMenuItemSelected()", e)
                    }
                }
                return false
            }

            else -> return false
        }

        // Reached only from the three measure branches.
        return true
    }

    override fun onMenuClosed(menu: Menu) {
    }
}
