package app.chart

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
import app.ads.BaseAdFragment
import app.ui.binding.RecyclerItemBinding
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.pulse.PulseMainFragment

/**
 * Monthly pulse chart page listing [PulseDataViewModel.pulseTrend].
 * Its options menu switches between the calendar and the compact view.
 */
class PulseMonthlyFragment :
    BaseAdFragment(),
    MenuProvider {
    private var binding: RecyclerItemBinding? = null
    lateinit var viewModel: PulseDataViewModel
    @JvmField
    var adapter: MonthlyChartAdapter? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null

    override fun shouldShowAds() = false

    override fun shouldShowNative() = false

    override fun shouldAutoLoad() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // fall back to the parent's view model store when the parent has no view model yet
        viewModel = (parentFragment as PulseMainFragment).viewModel
            ?: ViewModelProvider(requireParentFragment())[PulseDataViewModel::class.java]

        binding = RecyclerItemBinding.inflate(inflater, container).also {
            it.lifecycleOwner = this.viewLifecycleOwner
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            binding!!.recyclerView.adapter = null
            val monthlyAdapter = adapter!!
            val fragmentRef = monthlyAdapter.hostRef
            if (fragmentRef != null) {
                fragmentRef.clear()
                monthlyAdapter.hostRef = null
            }
            monthlyAdapter.calendar = null
            monthlyAdapter.parameter = null
            adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    /**
     * Starts observing the monthly trend unless an observer is already registered.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (!viewModel.pulseTrend.hasObservers()) {
            viewModel.pulseTrend.observe(this.viewLifecycleOwner, ListObserver(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        // add the menu provider to the activity
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.setItemViewCacheSize(5)
        binding!!.recyclerView.setPreserveFocusAfterLayout(true)
        adapter = MonthlyChartAdapter(this)
        adapter!!.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.adapter = adapter
    }

    /**
     * Stores the chosen monthly view and reloads the chart.
     *
     * @param item The menu item that was selected.
     * @return true if the item was handled here.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.action_monthlyCalendar) {
            getPrefs().edit().putString("pref_pulse_chart_monthly_type", "CALENDAR").apply()
            activity!!.invalidateOptionsMenu()
            reloadChart()
            return true
        } else if (itemId == R.id.action_monthlyCompact) {
            getPrefs().edit().putString("pref_pulse_chart_monthly_type", "COMPACT").apply()
            activity!!.invalidateOptionsMenu()
            reloadChart()
            return true
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) {}

    /**
     * Inflates the monthly view menu.
     *
     * @param menu The options menu in which the items are placed.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.action_monthly, menu)
    }

    /**
     * Shows the icon and title of the stored monthly view on the menu group item.
     *
     * @param menu The options menu about to be shown.
     */
    override fun onPrepareMenu(menu: Menu) {
        val selected = getPrefs().getString("pref_pulse_chart_monthly_type", "CALENDAR")
        val viewItem = menu.findItem(R.id.action_groupMonthlyView)
        when (selected) {
            "CALENDAR" -> {
                viewItem.setIcon(R.drawable.view_calendar)
                viewItem.title = getString(R.string.title_monthly_calendar)
            }

            "COMPACT" -> {
                viewItem.setIcon(R.drawable.view_list)
                viewItem.title = getString(R.string.title_monthly_compact)
            }
        }
    }

    fun reloadChart() {
        if (binding != null) {
            adapter = MonthlyChartAdapter(this@PulseMonthlyFragment)
            binding!!.recyclerView.adapter = adapter
            viewModel.pulseTrend.removeObservers(viewLifecycleOwner)
            viewModel.pulseTrend = null
            // clearing the period lets the view model create the trend data anew
            viewModel.setPeriod(null)
            // then recreate the Observer adding it to the lifecycle
            if (!viewModel.pulseTrend.hasObservers()) {
                viewModel.pulseTrend.observe(this@PulseMonthlyFragment.viewLifecycleOwner, ListObserver(this@PulseMonthlyFragment))
            }
        }
    }
}
