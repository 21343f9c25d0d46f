/*
 * Shows monthly sleep statistics in a list whose layout the user switches between a calendar view
 * and a compact view from the options menu. The chosen mode is kept in shared preferences under
 * pref_sleep_chart_monthly_type. onPrepareMenu reads that value to label the toggle item, and
 * onMenuItemSelected writes it. A menu choice then calls reloadChart, which swaps in a fresh
 * MonthlyChartAdapter and re-subscribes a SleepPeriodObserver to sleepStatsData. onStart makes the
 * first subscription, and onDestroyView releases the adapter before the binding.
 */
package app.sleep.ui

import app.ads.BaseAdFragment
import app.chart.MonthlyChartAdapter
import app.ui.binding.RecyclerItemBinding
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.sleep.SleepMainFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

class SleepMonthlyChartFragment : BaseAdFragment(), MenuProvider {
    @JvmField
    var viewModel: SleepDetailsViewModel? = null
    private var binding: RecyclerItemBinding? = null
    @JvmField
    var adapter: MonthlyChartAdapter? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null
    override fun shouldShowNative(): Boolean = false
    override fun shouldShowAds(): Boolean = false
    override fun shouldAutoLoad(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model comes from the parent SleepMainFragment, or otherwise from a provider
        // scoped to that parent, so this chart reads the same sleep data as its siblings.
        viewModel = (parentFragment as SleepMainFragment).viewModel
        if (viewModel == null) {
            viewModel = (ViewModelProvider(requireParentFragment()))[SleepDetailsViewModel::class.java]
        }
        binding = RecyclerItemBinding.inflate(inflater, container)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            // The adapter is detached first so the list stops using it before its host reference
            // and calendar are cleared.
            binding!!.recyclerView.adapter = null
            val chartAdapter = adapter!!
            val reference = chartAdapter.hostRef
            if (reference != null) {
                reference.clear()
                chartAdapter.hostRef = null
            }
            chartAdapter.calendar = null
            adapter = null
        }
        // The binding is cleared only after super.onDestroyView(), so everything above can still
        // reach the recycler view.
        super.onDestroyView()
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // Guards against adding a second observer each time onStart runs while the view is still
        // alive.
        if (!viewModel!!.sleepStatsData.hasObservers()) {
            viewModel!!.sleepStatsData.observe(
                viewLifecycleOwner,
                SleepPeriodObserver(this, 0)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        // The menu appears only while this fragment is resumed and is removed when its view
        // lifecycle ends.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        val layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.setPreserveFocusAfterLayout(true)
        // Up to 5 off-screen rows stay bound before views are recycled.
        binding!!.recyclerView.setItemViewCacheSize(5)
        binding!!.recyclerView.setHasFixedSize(true)
        adapter = MonthlyChartAdapter(this)
        // Saved scroll position is restored only once the adapter has items.
        adapter!!.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.setAdapter(adapter)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_chart_monthly, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // With nothing stored yet, the chart is treated as being in CALENDAR mode.
        val activeType = getPrefs().getString("pref_sleep_chart_monthly_type", "CALENDAR")
        val mainItem = menu.findItem(R.id.menu_monthly_view)
        // The toggle item shows the mode the user can switch to: in CALENDAR mode it carries the
        // compact title, and in COMPACT mode the calendar title. Any other stored value leaves the
        // item as inflated.
        when (activeType) {
            "CALENDAR" -> {
                mainItem.setIcon(R.drawable.ic_baseline_calendar_view_week_24)
                mainItem.title = getString(R.string.menu_action_monthly_chart_compact)
            }

            "COMPACT" -> {
                mainItem.setIcon(R.drawable.ic_baseline_calendar_today_24)
                mainItem.title = getString(R.string.menu_action_monthly_chart_calendar)
            }
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val menuItemId = item.itemId
        // Both branches store the new mode with apply(), which writes in the background, then
        // redraw the menu and the chart.
        return if (menuItemId == R.id.menu_monthly_view_calendar) {
            getPrefs().edit()
                .putString("pref_sleep_chart_monthly_type", "CALENDAR")
                .apply()
            // Invalidating the menu makes onPrepareMenu run again, so the toggle item's icon and
            // title match the mode just stored.
            activity!!.invalidateOptionsMenu()
            reloadChart()
            true
        } else if (menuItemId == R.id.menu_monthly_view_compact) {
            getPrefs().edit()
                .putString("pref_sleep_chart_monthly_type", "COMPACT")
                .apply()
            activity!!.invalidateOptionsMenu()
            reloadChart()
            true
        } else {
            // Returning false leaves other menu items for other providers or the activity to
            // handle.
            false
        }
    }

    override fun onMenuClosed(menu: Menu) {}

    fun reloadChart() {
        // After onDestroyView the binding is null, so a late call does nothing instead of touching
        // a destroyed view.
        if (binding != null) {
            adapter = MonthlyChartAdapter(this)
            binding!!.recyclerView.setAdapter(adapter)
            // Observers are removed from the current sleepStatsData before the stats are reset, so
            // the old source stops delivering to this fragment.
            viewModel!!.sleepStatsData.removeObservers(viewLifecycleOwner)
            viewModel!!.sleepStatsData = null
            viewModel!!.setSelectedStats(null)
            // A new SleepPeriodObserver is attached to whatever sleepStatsData returns after the
            // reset, and it feeds the newly created adapter.
            if (!viewModel!!.sleepStatsData.hasObservers()) {
                viewModel!!.sleepStatsData.observe(
                    viewLifecycleOwner,
                    SleepPeriodObserver(this, 0)
                )
            }
        }
    }
}
