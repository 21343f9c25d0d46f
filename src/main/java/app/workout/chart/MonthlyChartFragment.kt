/*
 * Shows month-by-month workout totals in a RecyclerView hosted by WorkoutMainFragment, using the
 * parent's WorkoutTrackerViewModel. onCreateView gets the shared view model and inflates the
 * binding, onViewCreated sets up the list and a first MonthlyChartAdapter, and onStart attaches
 * one ChartSourceObserver to workoutSums. A menu switches between CALENDAR and COMPACT, stored in
 * shared preferences; updateChart then swaps in a new adapter and a freshly built workoutSums.
 * onDestroyView detaches the adapter and drops its fragment and month data before the binding is
 * released.
 */
package app.workout.chart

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
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MonthlyChartAdapter
import app.ads.BaseAdFragment
import app.ui.binding.RecyclerItemBinding
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.workout.WorkoutMainFragment
import java.lang.ref.WeakReference

class MonthlyChartFragment
    : BaseAdFragment(), MenuProvider {

    /* first declared private; the Java page loader (PeriodPageLoader) reads it as a field:
    private var viewModel: WorkoutTrackerViewModel? = null
    */
    @JvmField
    var viewModel: WorkoutTrackerViewModel? = null
    // Set only from onCreateView until the end of onDestroyView; updateChart treats null as "no
    // view".
    private var binding: RecyclerItemBinding? = null
    @JvmField
    var adapter: MonthlyChartAdapter? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.monthly_chart_title_menu, menu)
    }

    // The type defaults to CALENDAR when unset. CALENDAR gets the compact icon and title, COMPACT
    // gets the calendar ones, and any other stored value leaves the item as inflated.
    override fun onPrepareMenu(menu: Menu) {
        val type = getPrefs().getString(
            "pref_workout_chart_monthly_type",
            "CALENDAR"
        )
        val item = menu.findItem(R.id.menu_monthly_chart_switch_type)
        when (type) {
            "CALENDAR" -> {
                item.setIcon(R.drawable.ic_baseline_view_list_vertical_small)
                item.title = getString(R.string.menu_calendar_compact)
            }
            "COMPACT" -> {
                item.setIcon(R.drawable.ic_baseline_monthly_view_grid)
                item.title = getString(R.string.menu_calendar_costume)
            }
        }
    }

    // apply updates the in-memory preferences at once, so the onPrepareMenu run triggered by
    // invalidateOptionsMenu already reads the new type. Returning false for other items lets other
    // providers handle them.
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_monthly_chart_select_calendar) {
            getPrefs().edit().putString(
                "pref_workout_chart_monthly_type",
                "CALENDAR"
            ).apply()
            activity!!.invalidateOptionsMenu()
            updateChart()
            return true
        }
        if (item.itemId == R.id.menu_monthly_chart_select_compact) {
            getPrefs().edit().putString(
                "pref_workout_chart_monthly_type",
                "COMPACT"
            ).apply()
            activity!!.invalidateOptionsMenu()
            updateChart()
            return true
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) {}

    // Rebuilds the adapter and reloads the monthly data after the chart type changed
    fun updateChart() {
        // viewLifecycleOwner below throws when no view exists, so the rebuild is skipped then.
        if (binding == null) {
            return
        }
        val monthlyChartAdapter = MonthlyChartAdapter(this)
        adapter = monthlyChartAdapter
        binding!!.recyclerView.adapter = adapter
        // The order matters. removeObservers runs on the old workoutSums before it is nulled.
        // onCreate(null) must then assign a new workoutSums, or the !! on the next line throws.
        viewModel!!.workoutSums!!.removeObservers(viewLifecycleOwner)
        viewModel!!.workoutSums = null
        viewModel!!.onCreate(null)
        if (!viewModel!!.workoutSums!!.hasObservers()) {
            viewModel!!.workoutSums!!.observe(viewLifecycleOwner, ChartSourceObserver(this, 0))
        }
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast throws unless the direct parent is a WorkoutMainFragment.
        val parent =
            parentFragment as WorkoutMainFragment
        viewModel = parent.viewModel
        if (viewModel == null) {
            // The parent holds no view model yet: get it from the parent's store
            val viewModelProvider: ViewModelProvider =
                ViewModelProvider(
                    parent.viewModelStore,
                    parent.defaultViewModelProviderFactory,
                    parent.defaultViewModelCreationExtras
                )
            // Any provider on the parent's store returns this same instance, so sibling pages
            // share one view model.
            viewModel = viewModelProvider[WorkoutTrackerViewModel::class.java]
        }
        binding = RecyclerItemBinding.inflate(inflater, container)
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            // Clearing the adapter's fragment reference and month lists keeps it from holding this
            // fragment or its data after the view is gone.
            binding!!.recyclerView.adapter = null
            val monthlyChartAdapter: MonthlyChartAdapter? = adapter
            val weakReference: WeakReference<MonthlyChartFragment>? = monthlyChartAdapter!!.fragmentRef
            if (weakReference != null) {
                weakReference.clear()
                monthlyChartAdapter.fragmentRef = null
            }
            monthlyChartAdapter.monthlyEntries = null
            monthlyChartAdapter.monthlyDates = null
            monthlyChartAdapter.monthlyTotals = null
            adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart(
        owner: LifecycleOwner
    ) {
        // The observer is bound to the view lifecycle, so LiveData drops it when the view is
        // destroyed and this adds it again for a new view. hasObservers stops a restart from
        // adding a second one. workoutSums must be non-null by now.
        if (!viewModel!!.workoutSums!!.hasObservers()) {
            val workoutSums = viewModel!!.workoutSums!!
            val lifecycleOwner = viewLifecycleOwner
            val sourceObserver = ChartSourceObserver(
                this, 0
            )
            workoutSums.observe(lifecycleOwner, sourceObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        // Tied to the view lifecycle at RESUMED: the menu shows only while this page is resumed
        // and is removed with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = linearLayoutManager
        binding!!.recyclerView.preserveFocusAfterLayout = true
        binding!!.recyclerView.setItemViewCacheSize(5)
        // Fixed size lets RecyclerView skip a full relayout when adapter contents change.
        binding!!.recyclerView.setHasFixedSize(true)
        val monthlyChartAdapter = MonthlyChartAdapter(this)
        adapter = monthlyChartAdapter
        // Saved scroll position waits until the adapter has items, so it lands on the loaded
        // months rather than an empty list.
        monthlyChartAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding!!.recyclerView.adapter = adapter
    }

}
