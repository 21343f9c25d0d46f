/*
 * Shows the view model's pulse history in a RecyclerView, with ads, native ads and auto-loading
 * switched off. onCreateView gets the view model shared through the parent fragment, onViewCreated
 * wires a PulseListAdapter to this page, the chart settings and today's midnight, and onStart
 * attaches the history observer. onDestroyView unlinks the adapter before the binding is dropped.
 */
package app.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.ui2.ItemDiffCallback
import app.ui.binding.HistoryItemBinding
import app.chart.util.ChartUtils
import hu.selronia.quatedex.ui.pulse.PulseMainFragment
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Pulse chart page listing the items of [PulseDataViewModel.pulseHistory].
 */
class PulseCalendarFragment : BaseAdFragment() {
    /**
     * Set only between onCreateView and onDestroyView, and the binding!! reads rely on that
     * window.
     */
    private var binding: HistoryItemBinding? = null
    lateinit var viewModel: PulseDataViewModel
    @JvmField
    var adapter: PulseListAdapter? = null

    override fun shouldShowAds() = false

    override fun shouldShowNative() = false

    override fun shouldAutoLoad() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // fall back to the parent's view model store when the parent has no view model yet
        viewModel = (parentFragment as PulseMainFragment).viewModel
            ?: ViewModelProvider(requireParentFragment())[PulseDataViewModel::class.java]

        binding = HistoryItemBinding.inflate(inflater, container).also {
            // Ties data-binding updates to the view lifecycle, so they stop when the view is
            // destroyed rather than with the fragment.
            it.lifecycleOwner = this.viewLifecycleOwner
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // The adapter is created only in onViewCreated and dropped here before the binding, so
        // while it exists the binding is set.
        if (adapter != null) {
            binding!!.recyclerView.adapter = null
            val listAdapter = adapter!!
            val fragmentRef = listAdapter.fragmentRef
            if (fragmentRef != null) {
                // Clearing the weak reference and the calendar leaves the detached adapter with no
                // link back to this fragment.
                fragmentRef.clear()
                listAdapter.fragmentRef = null
            }
            listAdapter.calendar = null
            adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    /**
     * Starts observing the pulse history unless an observer is already registered.
     */
    override fun onStart(owner: LifecycleOwner) {
        // The observer is tied to the view lifecycle and removed with the view, so this check
        // stops a second registration when onStart runs again for the same view.
        if (!viewModel.pulseHistory.hasObservers()) {
            viewModel.pulseHistory.observe(this.viewLifecycleOwner, PulseFragmentObserver2(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.setItemViewCacheSize(10)
        binding!!.recyclerView.setPreserveFocusAfterLayout(true)
        adapter = PulseListAdapter(ItemDiffCallback(6), 1)
        adapter?.fragmentRef = WeakReference(this)
        // Settings are read from preferences each time the view is created, and the calendar set
        // next is local midnight: 14:37:05.120 becomes 00:00:00.000 on the same date.
        adapter?.parameter = ChartUtils.readPulseChartSettings(adManager, getPrefs())
        // start of the current day
        adapter?.calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, getActualMinimum(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, getActualMinimum(Calendar.MINUTE))
            set(Calendar.SECOND, getActualMinimum(Calendar.SECOND))
            set(Calendar.MILLISECOND, getActualMinimum(Calendar.MILLISECOND))
        }
        // The list is empty until the LiveData delivers, so RecyclerView holds back the saved
        // scroll position until items are present.
        adapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.adapter = adapter

    }
}
