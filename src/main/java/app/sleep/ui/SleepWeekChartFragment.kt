/*
 * Shows a week of sleep sessions in a RecyclerView through a SleepDetailsAdapter, fed by the
 * sleepSessionsData LiveData of the SleepDetailsViewModel shared with the parent
 * SleepMainFragment. onCreateView resolves the view model and inflates the binding. onViewCreated
 * builds the adapter with a weak back-reference and a ChartConstants controller, and onStart
 * attaches a SleepChartObserver bound to the view lifecycle. Unlike the day pages, this adapter
 * gets no calendar, so teardown only clears its fragment link.
 */
package app.sleep.ui

import app.ads.BaseAdFragment
import chart.data.ChartConstants
import app.ui2.ItemDiffCallback
import app.ui.binding.ListItemBinding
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

class SleepWeekChartFragment : BaseAdFragment() {
    @JvmField
    var viewModel: SleepDetailsViewModel? = null
    /* first declared private; the Java page loader (PeriodPageLoader) reads it as a field:
    private var binding: ListItemBinding? = null
    */
    @JvmField
    var binding: ListItemBinding? = null
    @JvmField
    var adapter: SleepDetailsAdapter? = null
    override fun shouldShowNative(): Boolean = false
    override fun shouldShowAds(): Boolean = false
    override fun shouldAutoLoad(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = (parentFragment as SleepMainFragment).viewModel
        // Uses the parent-scoped provider when the parent has no view model yet, so sibling pages
        // still share one instance.
        if (viewModel == null) {
            viewModel = (ViewModelProvider(requireParentFragment()))[SleepDetailsViewModel::class.java]
        }
        binding = ListItemBinding.inflate(inflater, container)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            // Unhooking the list and clearing the weak reference leaves the adapter with nothing
            // tied to this fragment's view.
            binding!!.recyclerView.adapter = null
            val detailsAdapter = adapter!!
            val reference = detailsAdapter.fragmentRef
            if (reference != null) {
                reference.clear()
                detailsAdapter.fragmentRef = null
            }
            adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // One observer per view: repeated onStart calls skip registration, and the view's
        // destruction removes the observer so the next view adds its own.
        if (!viewModel!!.sleepSessionsData.hasObservers()) {
            viewModel!!.sleepSessionsData.observe(
                viewLifecycleOwner,
                SleepChartObserver(this, 0)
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
        val diffCallback = ItemDiffCallback(9)
        adapter = SleepDetailsAdapter(diffCallback)
        adapter!!.fragmentRef = WeakReference(this)
        (adapter!!.fragmentRef!!.get() as SleepWeekChartFragment).adManager
        (adapter!!.fragmentRef!!.get() as SleepWeekChartFragment).getPrefs()
        adapter!!.controller = ChartConstants()
        // Restoring the saved scroll position waits for the first items from the observer.
        adapter!!.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.setAdapter(adapter)
    }

}
