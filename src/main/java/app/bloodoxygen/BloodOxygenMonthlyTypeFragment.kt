/*
 * Shows the monthly blood oxygen chart in a RecyclerView inside a BloodOxygenMainFragment, with a
 * menu that switches the chart between CALENDAR and COMPACT. The choice is kept in the preference
 * pref_blood_oxygen_chart_monthly_type. Picking a menu item writes it, invalidates the options
 * menu so onPrepareMenu updates the icon and title, and calls refreshChart. refreshChart installs
 * a fresh MonthlyChartAdapter and has the shared view model rebuild monthRecords, which is then
 * observed again through a ChartAdapter tied to the view's lifecycle.
 */
package app.bloodoxygen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.chart.MonthlyChartAdapter
import app.ui.binding.RecyclerItemBinding
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenMainFragment

class BloodOxygenMonthlyTypeFragment : BaseAdFragment(), MenuProvider {

    @JvmField
    var viewModel: BloodOxygenViewModel? = null
    var binding: RecyclerItemBinding? = null
    var adapter: MonthlyChartAdapter? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Add menu items here
        menuInflater.inflate(R.menu.chart_monthly_type, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        val item = menu.findItem(R.id.chart_monthly_type)
        // CALENDAR applies when nothing is stored. Any other stored value matches neither branch
        // and leaves the item's inflated icon and title as they are.
        when (prefs.getString("pref_blood_oxygen_chart_monthly_type", "CALENDAR")) {
            "CALENDAR" -> {
                item.setIcon(R.drawable.ic_cmd_chart_monthly_type_calendar)
                item.title = getString(R.string.chart_monthly_type_calendar)
            }

            "COMPACT" -> {
                item.setIcon(R.drawable.ic_cmd_chart_monthly_type_compact)
                item.title = getString(R.string.chart_monthly_type_compact)
            }
        }
    }

    public override fun shouldShowNative() = false

    public override fun shouldShowAds() = false

    public override fun shouldAutoLoad() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuse the parent's view model when it already holds one
        viewModel = (parentFragment as BloodOxygenMainFragment).viewModel
        if (viewModel == null) {
            viewModel = ViewModelProvider(requireParentFragment())[BloodOxygenViewModel::class.java]
        }
        binding = RecyclerItemBinding.inflate(inflater, container)
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            // The adapter is detached from the list before its hostRef, monthlyType and calendar
            // are cleared, while binding is still non-null.
            binding!!.recyclerView.adapter = null
            adapter!!.hostRef?.clear()
            adapter!!.hostRef = null
            adapter!!.monthlyType = null
            adapter!!.calendar = null
            adapter = null
        }

        // binding is released only after super.onDestroyView.
        super.onDestroyView()

        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // The observer is added at most once, and it is bound to the view's lifecycle, so a
        // recreated view registers anew; monthRecords must be non-null by the time the fragment
        // starts.
        if (!viewModel!!.monthRecords!!.hasObservers()) viewModel!!.monthRecords!!.observe(
            viewLifecycleOwner, ChartAdapter(this, 0)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        // Passing viewLifecycleOwner and RESUMED shows this menu only while the view is resumed
        // and removes the provider when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.setPreserveFocusAfterLayout(true)
        binding!!.recyclerView.setItemViewCacheSize(5)
        binding!!.recyclerView.setHasFixedSize(true)

        adapter = MonthlyChartAdapter(this)
        adapter!!.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.adapter = adapter
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Handle the menu selection
        return when (item.itemId) {
            R.id.chart_monthly_type_calendar -> {
                prefs.edit().putString("pref_blood_oxygen_chart_monthly_type", "CALENDAR").apply()
                // apply updates the in-memory preferences at once, so the onPrepareMenu pass
                // triggered here already reads the value just written.
                activity!!.invalidateOptionsMenu()
                refreshChart()
                // Returning true marks the selection as handled; unknown ids fall to false so
                // other providers can take them.
                true
            }

            R.id.chart_monthly_type_compact -> {
                prefs.edit().putString("pref_blood_oxygen_chart_monthly_type", "COMPACT").apply()
                activity!!.invalidateOptionsMenu()
                refreshChart()
                true
            }

            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }

    fun refreshChart() {
        // Acts only while the view exists; after onDestroyView, binding is null and the call does
        // nothing.
        if (binding != null) {
            // A new adapter replaces the current one so the chart is drawn from scratch in the
            // newly chosen type.
            adapter = MonthlyChartAdapter(this)
            binding!!.recyclerView.adapter = adapter

            // Removing the observers first stops the old LiveData from delivering data to this
            // view. Clearing monthRecords then lets onCreate(null) build a new one.
            viewModel!!.monthRecords!!.removeObservers(viewLifecycleOwner)
            //Ask for new data and regenerate chart
            viewModel!!.monthRecords = null
            viewModel!!.onCreate(null)
            // The !! here needs onCreate(null) to have assigned monthRecords. A new LiveData has
            // no observers, so the check passes and exactly one ChartAdapter observer is added.
            if (!viewModel!!.monthRecords!!.hasObservers()) viewModel!!.monthRecords!!.observe(
                viewLifecycleOwner, ChartAdapter(this, 0)
            )
        }
    }
}
