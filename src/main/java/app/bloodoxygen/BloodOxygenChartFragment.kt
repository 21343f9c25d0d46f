/*
 * Lists yearly blood oxygen records inside BloodOxygenMainFragment, with all three ad switches of
 * BaseAdFragment answering false. onCreateView takes the view model from the parent and inflates
 * the layout. onViewCreated then builds a BloodOxygenPeriodAdapter holding a weak reference back
 * to this fragment, chart settings read from prefs and a calendar at the start of today. onStart
 * attaches a PeriodListObserver to yearRecords for the view's lifetime, and onDestroyView unhooks
 * the adapter and drops its references before the binding goes. viewModel and binding are
 * dereferenced with !!, so onCreateView must have run before the other callbacks.
 */
package app.bloodoxygen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.chart.util.ChartUtils.readBloodOxygenSettings
import app.chooser.AppDiffCallback
import app.ui.binding.HistoryItemBinding
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenMainFragment
import java.lang.ref.WeakReference
import java.util.Calendar

class BloodOxygenChartFragment : BaseAdFragment() {
    
    override fun shouldAutoLoad(): Boolean {
        return false
    }
    
    override fun shouldShowNative(): Boolean {
        return false
    }
    
    override fun shouldShowAds(): Boolean {
        return false
    }
    
    /**
     * Same instance the parent holds, or the one scoped to the parent by its ViewModelProvider;
     * set in onCreateView.
     */
    @JvmField
    var viewModel: BloodOxygenViewModel? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: HistoryItemBinding? = null
    @JvmField
    var adapter: BloodOxygenPeriodAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws if this fragment is not hosted as a child of BloodOxygenMainFragment.
        val parent = parentFragment as BloodOxygenMainFragment
        
        // Use the parent's view model; if it has none, get it from the parent's ViewModelProvider.
        viewModel = parent.viewModel
            ?: ViewModelProvider(parent)[BloodOxygenViewModel::class.java]

        binding = HistoryItemBinding.inflate(inflater, container)
        // Bound observers stop with the view lifecycle rather than the fragment's.
        binding?.setLifecycleOwner(viewLifecycleOwner)
        return binding?.root
    }
    
    override fun onDestroyView() {
        // Cleanup runs only if onViewCreated built an adapter; it is detached from the
        // RecyclerView before its references are cleared, so no later bind sees them half-cleared.
        adapter?.let {
            binding!!.recyclerView.adapter = null
            it.fragmentRef?.clear()
            it.fragmentRef = null
            it.calendar = null
            adapter = null
        }
        super.onDestroyView()
        binding = null
    }
    
    override fun onStart(owner: LifecycleOwner) {
        // LiveData drops an observer once its view lifecycle is destroyed, so after the view is
        // rebuilt this check passes and a fresh observer is added; while the view lives it keeps
        // repeated onStart calls from stacking observers.
        if (!viewModel!!.yearRecords.hasObservers()) {
            viewModel!!.yearRecords.observe(viewLifecycleOwner, PeriodListObserver(this, 0))
        }
    }
    
    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        setupViewsNoTransition(view,savedInstanceState)
        val context = context
        binding!!.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding!!.recyclerView.preserveFocusAfterLayout = true
        // Keeps up to 10 off-screen rows bound, and the fixed-size flag lets item changes skip
        // re-measuring the RecyclerView itself.
        binding!!.recyclerView.setItemViewCacheSize(10)
        binding!!.recyclerView.setHasFixedSize(true)
        
        // Set up adapter
        val adapter = BloodOxygenPeriodAdapter(AppDiffCallback(4), 1)
        // Weak, so the adapter does not keep the fragment alive; the casts below cannot fail
        // because the referent is this fragment.
        adapter.fragmentRef = WeakReference(this)
        // The ad manager is read through the adapter's reference; its value is not kept
        (adapter.fragmentRef!!.get() as BloodOxygenChartFragment).adManager
        // Settings are read once here, so a later change in prefs reaches the adapter only when
        // the view is recreated.
        adapter.parameter = readBloodOxygenSettings((adapter.fragmentRef!!.get() as BloodOxygenChartFragment).prefs)
        // Start of the current local day: every getActualMinimum here is 0, so 14:37:12.500
        // becomes 00:00:00.000 of the same date.
        adapter.calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, getActualMinimum(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, getActualMinimum(Calendar.MINUTE))
            set(Calendar.SECOND, getActualMinimum(Calendar.SECOND))
            set(Calendar.MILLISECOND, getActualMinimum(Calendar.MILLISECOND))
        }
        this.adapter = adapter
        // Scroll state is restored only after the adapter has items, so restoration waits for the
        // observer's first delivery.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.adapter = adapter
    }
}
