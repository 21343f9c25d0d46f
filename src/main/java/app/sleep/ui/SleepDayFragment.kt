/*
 * Shows one day's sleep charts in a RecyclerView, driven by the sleepChartsData LiveData of a
 * SleepDetailsViewModel shared through the parent SleepMainFragment. onCreateView resolves that
 * view model and inflates the binding. onViewCreated wires a SleepChartAdapter with a weak
 * back-reference, a ChartConstants controller and a calendar set to the start of today, and
 * onStart attaches a SleepSummaryObserver. onDestroyView unlinks the adapter before the binding is
 * dropped. The !! uses assume onCreateView has run before the other callbacks.
 */
package app.sleep.ui

import app.ads.BaseAdFragment
import chart.data.ChartConstants
import app.ui2.ItemDiffCallback
import app.ui.binding.HistoryItemBinding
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
import java.util.Calendar

class SleepDayFragment : BaseAdFragment() {
    @JvmField
    var viewModel: SleepDetailsViewModel? = null
    /* first declared private; the Java page loader (PeriodPageLoader) reads it as a field:
    private var binding: HistoryItemBinding? = null
    */
    @JvmField
    var binding: HistoryItemBinding? = null
    @JvmField
    var adapter: SleepChartAdapter? = null
    override fun shouldShowNative(): Boolean = false
    override fun shouldShowAds(): Boolean = false
    override fun shouldAutoLoad(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Taken from the parent so sibling pages share one view model; if the parent has none, the
        // provider scoped to the parent returns that shared instance.
        viewModel = (parentFragment as SleepMainFragment).viewModel
        if (viewModel == null) {
            viewModel = (ViewModelProvider(requireParentFragment()))[SleepDetailsViewModel::class.java]
        }
        binding = HistoryItemBinding.inflate(inflater, container)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            // Detach the list first, then clear the adapter's weak back-reference and calendar, so
            // the adapter keeps nothing of this fragment once the view is gone.
            binding!!.recyclerView.adapter = null
            val chartAdapter = adapter!!
            val reference = chartAdapter.fragmentRef
            if (reference != null) {
                reference.clear()
                chartAdapter.fragmentRef = null
            }
            chartAdapter.calendar = null
            adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a new
        // view registers once and a repeated onStart adds no duplicate.
        if (!viewModel!!.sleepChartsData.hasObservers()) {
            viewModel!!.sleepChartsData.observe(
                viewLifecycleOwner,
                SleepSummaryObserver(this, 0)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.setPreserveFocusAfterLayout(true)
        binding!!.recyclerView.setItemViewCacheSize(10)
        binding!!.recyclerView.setHasFixedSize(true)
        val diffCallback = ItemDiffCallback(12)
        adapter = SleepChartAdapter(diffCallback, 1)
        adapter!!.fragmentRef = WeakReference(this)
        (adapter!!.fragmentRef!!.get() as SleepDayFragment).adManager
        (adapter!!.fragmentRef!!.get() as SleepDayFragment).getPrefs()
        adapter!!.controller = ChartConstants()
        // Reset the time of day to its earliest moment
        val calendar = Calendar.getInstance()
        // The adapter shares this Calendar, so it sees the reset below: 14:35:12.250 becomes
        // 00:00:00.000 of the same day.
        adapter!!.calendar = calendar
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND))
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND))
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has items,
        // which arrive later through the observer attached in onStart.
        adapter!!.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.setAdapter(adapter)
    }

}
