/*
 * Hosts a four-page workout pager (workout list, calendar, monthly and yearly charts) with linked
 * tabs, a pull-to-refresh layout and an options menu, and updates a progress panel as refresh
 * callbacks arrive. onCreateView creates the view model and the binding, and onViewCreated then
 * wires the pager, tabs and refresh listener and starts the data load. The refresh registration
 * held in pageChangeListener is released by whichever comes first of onResult, onDestroyView and
 * onDestroy. The progress callbacks check _binding before touching views, because they can arrive
 * after the view is gone.
 */
package hu.selronia.quatedex.ui.workout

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
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import anim.AnimUtils
import app.ads.BaseAdFragment
import callback.AuthResultReceiver
import app.ui2.CallbackAdapter
import com.google.android.material.sidesheet.Com1_2
import com.google.android.material.tabs.TabLayoutMediator
import app.chart.PulseTabsAdapter
import core.DataType
import app.core2.SharedHolder
import app.core2.WatchCallback
import app.ui.binding.MainBinding
import app.ui.ActionDispatcher
import hu.selronia.quatedex.R
import app.quatedex.observers.FragmentChangeObserver
import app.keyset.SnackbarFactory
import transformer.ZoomOutPageTransformer as ActivityTracker
import app.workout.chart.CalendarChartFragment
import app.workout.chart.MonthlyChartFragment
import app.workout.chart.WorkoutListFragment
import app.workout.chart.WorkoutTrackerViewModel
import app.workout.chart.YearlyChartFragment
import java.lang.ref.WeakReference

class WorkoutMainFragment : BaseAdFragment(), MenuProvider, WatchCallback {

    /**
     * Pager adapter whose four weak page references are filled in onViewCreated and cleared in
     * onDestroyView.
     */
    @JvmField
    var fragmentRefs: PulseTabsAdapter? = null
    /**
     * Registration released through unregister(this, true), then set to null so the other release
     * paths skip it.
     */
    var pageChangeListener: AuthResultReceiver? = null
    var _binding: MainBinding? = null
    lateinit var viewModel: WorkoutTrackerViewModel

    /**
     * Handed to AnimUtils.stopAnimation. It starts at 0, and only the timerId setter changes it.
     */
    var lastTime = 0L
    /** The refresh listener's names for the fetch registration and the progress notice's id. */
    var registration: AuthResultReceiver?
        get() = pageChangeListener
        set(value) { pageChangeListener = value }
    var timerId: Long
        get() = lastTime
        set(value) { lastTime = value }
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    val binding get() = _binding!!

    /**
     * These fixed answers turn off the regular and native ads for this screen and return true for
     * auto-load.
     */
    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldAutoLoad() = true

    override fun shouldShowNative() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment's viewModelStore. It must be set before onViewCreated calls
        // loadData.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[WorkoutTrackerViewModel::class.java]

        _binding = MainBinding.inflate(inflater, container).apply {
            // Ties data-binding observers to the view's lifecycle, so they stop when the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            avatarImage.setImageResource(R.drawable.ic_tracrwa_run)
        }
        // getBackStackEntry throws IllegalArgumentException if menu_workout_list is not on the
        // back stack. The flag is read from that entry's saved state.
        val heartRateValuesChanged = NavHostFragment.findNavController(this).getBackStackEntry(R.id.menu_workout_list).savedStateHandle
            .getLiveData<Boolean>("workout_setting_heart_rate_values_changed")
        heartRateValuesChanged.observe(viewLifecycleOwner, FragmentChangeObserver(this, heartRateValuesChanged, 4))
        return binding.root
    }

    override fun onStart(owner: LifecycleOwner) {
        // The 8000 ms notice shows only while active is true and the tracker is off. It allows up
        // to five lines of text.
        if (active && !SharedHolder.getInstance().isActivityTrackerEnabled()) {
            SnackbarFactory.make(view, R.string.workout_main_activity_tracker_inactive, 8000).apply {
                setTextMaxLines(5)
                show()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Checking for null and then clearing the field means the registration is unregistered at
        // most once.
        if (pageChangeListener != null) {
            pageChangeListener!!.unregister(this, true)
            pageChangeListener = null
        }
    }

    override fun onDestroyView() {
        AnimUtils.stopAnimation(this, lastTime)
        // Detaches the refresh listener, so a refresh callback cannot reach this fragment once its
        // view is gone.
        _binding?.refreshLayout?.setOnRefreshListener(null)
        // Clears each weak page reference and drops the adapter so the old pages are not kept with
        // the destroyed view.
        fragmentRefs?.let { pagerAdapter ->
            pagerAdapter.fragmentRef0?.clear()
            pagerAdapter.fragmentRef0 = null
            pagerAdapter.fragmentRef1?.clear()
            pagerAdapter.fragmentRef1 = null
            pagerAdapter.fragmentRef2?.clear()
            pagerAdapter.fragmentRef2 = null
            pagerAdapter.fragmentRef3?.clear()
            pagerAdapter.fragmentRef3 = null
            fragmentRefs = null
        }
        if (pageChangeListener != null) {
            pageChangeListener!!.unregister(this, true)
            pageChangeListener = null
        }
        super.onDestroyView()
        // Cleared after super.onDestroyView(), so binding can still be read until then.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, -1, true)
        // The menu is shown only while the view lifecycle is at least RESUMED and is removed with
        // the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        fragmentRefs = PulseTabsAdapter(this, 3)
        // Reattach the pages restored by the fragment manager
        for (fragment in childFragmentManager.fragments) {
            // Each restored page is matched by type to slots 0–3, and other fragment types are
            // ignored. If no pages were restored, the slots stay null.
            if (fragment is WorkoutListFragment) {
                fragmentRefs!!.fragmentRef0 = WeakReference(fragment)
            } else if (fragment is CalendarChartFragment) {
                fragmentRefs!!.fragmentRef1 = WeakReference(fragment)
            } else if (fragment is MonthlyChartFragment) {
                fragmentRefs!!.fragmentRef2 = WeakReference(fragment)
            } else if (fragment is YearlyChartFragment) {
                fragmentRefs!!.fragmentRef3 = WeakReference(fragment)
            }
        }
        binding.pager.adapter = fragmentRefs

        (binding.pager.getChildAt(0) as? RecyclerView)?.apply {
            setItemViewCacheSize(4)
        }
        // Keeps one page on each side of the current one attached.
        binding.pager.offscreenPageLimit = 1
        binding.pager.setPageTransformer(
            ActivityTracker(18)
        )
        // With autoRefresh set to false, the tabs are not rebuilt when the adapter's data changes.
        TabLayoutMediator(
            binding.tabs,
            binding.pager,
            false,
            ActionDispatcher(19)
        ).attach()

        binding.refreshLayout.setColorSchemeColors(Com1_2.for_(context))
        binding.refreshLayout.setOnRefreshListener(CallbackAdapter(this, 15))

        // Checked only here, so turning the tracker on later has no effect until the view is
        // recreated.
        if (!SharedHolder.getInstance().isActivityTrackerEnabled()) {
            binding.refreshLayout.isEnabled = false
        }
        viewModel.loadData()
    }

    override fun onStart2() {
        _binding?.let {
            val progressIndicator = it.progressLayout.progressIndicator
        }
    }

    override fun onPrepareMenu(menu: Menu) {}
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // When the feature is off, no menu is inflated and no settings item can be selected.
        if (SharedHolder.getInstance().getFeatures().isWorkoutMenuEnabled()) {
            inflater.inflate(R.menu.menu_workout_main, menu)
        }
    }
    override fun onMenuClosed(menu: Menu) {
    }
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Returning false for other items leaves them to other menu handlers. Navigation happens
        // only when Com1_2.f() is true.
        if (!Com1_2.f()
            || item.itemId != R.id.menu_action_settings_workout) {
            return false
        } else {
            NavHostFragment.findNavController(this).navigate(R.id.action_workout_main_dest_to_settings_dest, Bundle(), null, null)
            return true
        }
    }

    /**
     * For example, value2 = 40 sets the indicator to 40. The title is then replaced in place
     * across the range 0..length of its editable text.
     */
    override fun onProgress(value2: Int) {
        _binding?.progressLayout?.progressIndicator?.let { progressIndicator ->
            progressIndicator.progress = value2
            val editableText = binding.progressLayout.titleText.editableText
            editableText.replace(0, editableText.length, getString(R.string.workout_refresh_title_updating))
        }
    }

    override fun onError() {
        _binding?.progressLayout?.progressIndicator?.let {
            // Switches the icon to the warning image but keeps the updating title.
            binding.progressLayout.imageView.setImageResource(R.drawable.ic_sync_warning)
            val editableText = binding.progressLayout.titleText.editableText
            editableText.replace(0, editableText.length, getString(R.string.workout_refresh_title_updating))
        }
    }

    override fun onFinish() {
        _binding?.progressLayout?.progressIndicator?.let {
            // Restores the tracker title and leaves the icon unchanged.
            val editableText = binding.progressLayout.titleText.editableText
            editableText.replace(0, editableText.length, getString(R.string.workout_refresh_title_activity_tracker))
        }
    }

    override fun onCancel() {
        _binding?.progressLayout?.progressIndicator?.let {
            // Restores both the update icon and the tracker title.
            binding.progressLayout.imageView.setImageResource(R.drawable.ic_update)
            binding.progressLayout.titleText.setText(getString(R.string.workout_refresh_title_activity_tracker))
        }
    }

    override fun onResult(dataType: DataType) {
        // When the view is gone, this returns before unregistering, so the registration is left
        // for onDestroy to release.
        if (_binding?.progressLayout?.progressIndicator == null) return

        if (pageChangeListener != null) {
            pageChangeListener!!.unregister(this, true)
            pageChangeListener = null
        }
        // The animation is stopped only after the registration has been released.
        AnimUtils.stopAnimation(this, lastTime)
    }
}
