/*
 * Shows the blood pressure monthly chart as a RecyclerView list, using the view model held by the
 * parent BloodPressureMainFragment, with a menu to switch between a calendar and a compact layout.
 * onCreateView picks up the view model and inflates the binding, onViewCreated registers the menu
 * and attaches a MonthlyChartAdapter, and onStart observes monthlyEntries to show or hide the
 * empty view. Choosing a layout in the menu saves it to the
 * "pref_blood_pressure_chart_monthly_type" preference, refreshes the menu and calls reloadChart,
 * which builds a fresh adapter and observer. onDestroyView clears the adapter's references before
 * the binding is dropped.
 */
package app.bloodpressure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.chart.MonthlyChartAdapter
import app.ui.binding.RecyclerItemBinding
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureMainFragment

class BloodPressureChartFragment2 : BaseAdFragment(), MenuProvider {
    override fun shouldShowAds(): Boolean = false
    override fun shouldShowNative(): Boolean = false

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_chart_monthly_type, menu)
    }

    /**
     * Reads the saved layout, defaulting to "CALENDAR" when none is stored, and sets the icon and
     * title of the single menu action to match it; any other stored value leaves the item as
     * inflated.
     */
    override fun onPrepareMenu(menu: Menu) {
        val monthlyType =
            getPrefs().getString("pref_blood_pressure_chart_monthly_type", "CALENDAR")
        val item = menu.findItem(R.id.action_monthly_chart)
        when (monthlyType) {
            "CALENDAR" -> {
                item.setIcon(R.drawable.table_calendar)
                item.setTitle(getString(R.string.pref_title_heart_rate_chart_monthly_type_calendar))
            }

            "COMPACT" -> {
                item.setIcon(R.drawable.table_column)
                item.setTitle(getString(R.string.pref_title_heart_rate_chart_monthly_type_compact))
            }
        }
    }

    lateinit var viewModel: BloodPressureViewModel
    override fun shouldAutoLoad(): Boolean = false

    var binding: RecyclerItemBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Fall back to a view model scoped to the parent when the parent has none yet
        viewModel = (parentFragment as BloodPressureMainFragment).viewModel
            ?: ViewModelProvider(requireParentFragment())[BloodPressureViewModel::class.java]
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root view itself.
        binding = RecyclerItemBinding.inflate(inflater, container, false)
        // Binds the binding's lifecycle to the view lifecycle rather than the fragment's, so its
        // observations end when the view is destroyed.
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        return binding!!.root
    }

    @JvmField
    var adapter: MonthlyChartAdapter? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null
    override fun onDestroyView() {
        // Detaches the adapter from the RecyclerView and clears its fragment reference, entries
        // and listener, so the adapter keeps no link to this fragment once the view is gone;
        // binding is nulled only after super.onDestroyView().
        if (adapter != null) {
            binding!!.recyclerView.adapter = null
            val adapter = this.adapter!!
            val fragmentReference = adapter.fragmentRef
            if (fragmentReference != null) {
                fragmentReference.clear()
                adapter.fragmentRef = null
            }
            adapter.entries = null
            adapter.listener = null
            this.adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // Adds an observer only when monthlyEntries has none, so repeated onStart calls do not
        // stack duplicate observers. A null or empty list shows the no-data text with the progress
        // indicator hidden; any other list hides the empty view.
        if (!viewModel.monthlyEntries!!.hasObserversSafe()) {
            viewModel.monthlyEntries!!.observe(
                viewLifecycleOwner,
                object : PeriodsObserver(this) {
                    @UiThread
                    override fun onPeriodReceived(items: ArrayList<DailyAverage>?) =
                        if (items == null || items.isEmpty()) {
                            emptyViewShow(
                                noDataText = getString(R.string.chart_no_data),
                                progressVisible = false
                            )
                        } else {
                            emptyViewHide()
                        }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view, savedInstanceState)
        // Passing viewLifecycleOwner and RESUMED keeps the menu present only while the view is
        // resumed and removes it automatically afterwards.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        val layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.preserveFocusAfterLayout = true
        binding!!.recyclerView.setItemViewCacheSize(5)
        binding!!.recyclerView.setHasFixedSize(true)
        adapter = MonthlyChartAdapter(this)
        // PREVENT_WHEN_EMPTY delays restoring the saved scroll position until the adapter has
        // items to restore it against.
        adapter!!.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.adapter = adapter
    }

    /**
     * Each layout choice saves its preference, invalidates the options menu so onPrepareMenu runs
     * again with the new icon and title, then rebuilds the chart; returning true marks the item as
     * handled, and unknown ids return false.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_monthly_calendar -> {
                getPrefs().edit().putString("pref_blood_pressure_chart_monthly_type", "CALENDAR")
                    .apply()
                activity!!.invalidateOptionsMenu()
                reloadChart()
                true
            }

            R.id.action_monthly_compact -> {
                getPrefs().edit().putString("pref_blood_pressure_chart_monthly_type", "COMPACT")
                    .apply()
                activity!!.invalidateOptionsMenu()
                reloadChart()
                true
            }

            else -> false
        }

    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * Does nothing once the view is destroyed and binding is null.
     */
    fun reloadChart() {
        if (binding != null) {
            adapter = MonthlyChartAdapter(this)
            binding!!.recyclerView.adapter = adapter
            // Removes the old observers before monthlyEntries is nulled and observeData(null)
            // runs; the next line dereferences monthlyEntries with !!, so it relies on observeData
            // having assigned new LiveData.
            viewModel.monthlyEntries!!.removeObservers(viewLifecycleOwner)
            viewModel.monthlyEntries = null
            viewModel.observeData(null)
            if (!viewModel.monthlyEntries!!.hasObserversSafe()) {
                viewModel.monthlyEntries!!.observe(
                    viewLifecycleOwner,
                    object : PeriodsObserver(this) {
                        @UiThread
                        override fun onPeriodReceived(items: ArrayList<DailyAverage>?) =
                            if (items == null || items.isEmpty()) {
                                emptyViewShow(
                                    noDataText = getString(R.string.chart_no_data),
                                    progressVisible = false
                                )
                            } else {
                                emptyViewHide()
                            }
                    }
                )
            }
        }
    }
}
