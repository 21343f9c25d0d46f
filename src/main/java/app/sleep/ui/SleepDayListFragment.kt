/*
 * Shows sleep summaries as a scrolling list of charts inside the parent sleep screen. onCreateView
 * gets the SleepDetailsViewModel shared with the parent. onViewCreated builds a SleepChartAdapter
 * that holds a weak link back to this fragment and a calendar set to the start of today. onStart
 * subscribes a WeeklyPeriodsObserver to sleepSummariesData. onDestroyView undoes the adapter setup
 * and drops its references before the binding is released.
 */
package app.sleep.ui

import app.ads.BaseAdFragment
import chart.data.ChartConstants
import app.ui2.ItemDiffCallback
import app.ui.binding.RecyclerListBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import hu.selronia.quatedex.ui.sleep.SleepMainFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar

class SleepDayListFragment : BaseAdFragment() {
    /* first declared private:
    private var viewModel: SleepDetailsViewModel? = null
    */
    @JvmField
    var viewModel: SleepDetailsViewModel? = null
    private var binding: RecyclerListBinding? = null
    @JvmField
    var adapter: SleepChartAdapter? = null
    @JvmField
    var entries: ArrayList<Any?>? = null
    override fun shouldShowNative(): Boolean = false
    override fun shouldShowAds(): Boolean = false
    override fun shouldAutoLoad(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast assumes the parent is a SleepMainFragment; any other parent, or none, throws
        // here.
        viewModel = (parentFragment as SleepMainFragment).viewModel
        if (viewModel == null) {
            // The fallback is scoped to the parent fragment, so sibling fragments asking the same
            // provider get the same view model instance.
            viewModel = (ViewModelProvider(requireParentFragment()))[SleepDetailsViewModel::class.java]
        }
        entries = ArrayList()
        binding = RecyclerListBinding.inflate(inflater, container)
        // Binding expressions then follow the view lifecycle, not the fragment's, so they stop
        // updating once the view is destroyed.
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            // The adapter is detached from the list before its references are cleared, so the list
            // never binds rows through an adapter whose fragment link and calendar are gone.
            binding!!.list.setAdapter(null)
            val chartAdapter = adapter!!
            val reference = chartAdapter.fragmentRef
            if (reference != null) {
                reference.clear()
                chartAdapter.fragmentRef = null
            }
            chartAdapter.calendar = null
            adapter = null
        }
        if (entries != null) {
            entries!!.clear()
            entries = null
        }
        super.onDestroyView()
        // The binding is cleared only after super.onDestroyView(), so everything above can still
        // reach the list.
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // The LiveData keeps an observer until the view lifecycle ends, so without this check each
        // later onStart would add a second WeeklyPeriodsObserver and deliver every update twice.
        if (!viewModel!!.sleepSummariesData.hasObservers()) {
            viewModel!!.sleepSummariesData
                .observe(viewLifecycleOwner, WeeklyPeriodsObserver(this, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding!!.list.layoutManager = layoutManager
        binding!!.list.setPreserveFocusAfterLayout(true)
        // Up to 10 off-screen rows are kept bound before views go to the recycled pool.
        binding!!.list.setItemViewCacheSize(10)
        binding!!.list.setHasFixedSize(true)
        val diffCallback = ItemDiffCallback(11)
        adapter = SleepChartAdapter(diffCallback, 0)
        // A WeakReference is used so the adapter does not by itself keep this fragment in memory;
        // onDestroyView clears it.
        adapter!!.fragmentRef = WeakReference(this)
        (adapter!!.fragmentRef!!.get() as SleepDayListFragment).adManager
        (adapter!!.fragmentRef!!.get() as SleepDayListFragment).getPrefs()
        adapter!!.controller = ChartConstants()
        // Reset the time of day to its earliest moment
        val calendar = Calendar.getInstance()
        adapter!!.calendar = calendar
        // For example, 14:35:20.500 becomes 00:00:00.000 on the same date once all four fields are
        // set to their minimums.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND))
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND))
        // Saved scroll state is held back until the adapter has items, so a list that loads its
        // data late still returns to its old position.
        adapter!!.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.list.setAdapter(adapter)
    }

}
