/*
 * Lists weekly blood pressure entries inside BloodPressureMainFragment, with no ads from
 * BaseAdFragment. onCreateView takes the parent's view model, starts an empty entries list and
 * inflates a RecyclerListBinding. onViewCreated builds a PeriodAdapter holding a weak reference to
 * this fragment, chart settings read from prefs and a calendar set to today's midnight. onStart
 * connects weeklyEntries to a PeriodObserver for the view's lifetime, and onDestroyView detaches
 * the adapter and empties entries before the binding goes. The !! uses of viewModel and binding
 * rely on onCreateView having run.
 */
package app.bloodpressure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.chart.util.ChartUtils.readBloodPressureSettings
import app.chooser.AppDiffCallback
import app.ui.binding.RecyclerListBinding
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureMainFragment
import java.lang.ref.WeakReference
import java.util.Calendar

class BloodPressureHistoryFragment : BaseAdFragment() {
    
    override fun shouldShowNative(): Boolean {
        return false
    }
    
    override fun shouldShowAds(): Boolean {
        return false
    }
    
    override fun shouldAutoLoad(): Boolean {
        return false
    }
    
    /**
     * The parent's instance, or the one its ViewModelProvider holds.
     */
    var viewModel: BloodPressureViewModel? = null
    var binding: RecyclerListBinding? = null
    @JvmField
    var adapter: PeriodAdapter? = null
    @JvmField
    var entries: ArrayList<Any?>? = null

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws unless this fragment sits under BloodPressureMainFragment.
        val parent = parentFragment as BloodPressureMainFragment
        
        // Use the parent's view model; if it has none, get it from the parent's ViewModelProvider.
        viewModel = parent.viewModel
            ?: ViewModelProvider(parent)[BloodPressureViewModel::class.java]

        // A new list per view, so nothing carries over from a previous view.
        this.entries = ArrayList<Any?>()
        binding = RecyclerListBinding.inflate(inflater, container)
        binding?.setLifecycleOwner(viewLifecycleOwner)
        return binding?.root
    }
    
    override fun onDestroyView() {
        // Only after onViewCreated built an adapter; it is unhooked from the list before its
        // fragment reference and calendar are dropped.
        adapter?.let {
            binding!!.list.adapter = null
            it.fragmentRef?.clear()
            it.fragmentRef = null
            it.calendar = null
            adapter = null
        }
        entries?.clear()
        entries = null
        super.onDestroyView()
        binding = null
    }
    
    override fun onStart(owner: LifecycleOwner) {
        // The observer is bound to the view lifecycle and removed with it, so each new view gets
        // exactly one PeriodObserver and repeated onStart calls add none.
        if (!viewModel!!.weeklyEntries.hasObservers()) {
            viewModel!!.weeklyEntries.observe(viewLifecycleOwner,PeriodObserver(this, 0))
        }
    }
    
    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        val context = context
        binding!!.list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding!!.list.preserveFocusAfterLayout = true
        // Caches 10 off-screen rows; fixed size spares the list from re-measuring on item changes.
        binding!!.list.setItemViewCacheSize(10)
        binding!!.list.setHasFixedSize(true)
        
        // Set up the adapter
        val adapter = PeriodAdapter(AppDiffCallback(7), 0)
        // Typed as BaseAdFragment; the casts below hold because it was just set to this fragment.
        adapter.fragmentRef = WeakReference<BaseAdFragment>(this)
        // The ad manager is read through the adapter's reference; its value is not kept
        (adapter.fragmentRef!!.get() as BloodPressureHistoryFragment).adManager
        
        // Initialize parameter
        adapter.parameter = readBloodPressureSettings((adapter.fragmentRef!!.get() as BloodPressureHistoryFragment).prefs)
        
        // Today at 00:00:00.000 local time; for 23:59:59.999 the date stays and only the time is
        // zeroed.
        adapter.calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, getActualMinimum(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, getActualMinimum(Calendar.MINUTE))
            set(Calendar.SECOND, getActualMinimum(Calendar.SECOND))
            set(Calendar.MILLISECOND, getActualMinimum(Calendar.MILLISECOND))
        }
        this.adapter = adapter
        // Scroll restoration waits until weeklyEntries has filled the adapter.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.list.adapter = adapter
    }
}
