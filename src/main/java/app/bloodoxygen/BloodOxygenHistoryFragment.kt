/*
 * Shows the blood oxygen history as a list of periods inside a BloodOxygenMainFragment and shares
 * that parent's BloodOxygenViewModel. onCreateView picks up the view model and inflates the
 * binding. onViewCreated builds the list and a BloodOxygenPeriodAdapter, which gets the stored
 * settings and a calendar set to the start of today. onStart attaches a WeeklyPeriodObserver to
 * the view model's weekRecords for the view's lifetime. onDestroyView drops the adapter's
 * references and the item list, and releases the binding last.
 */
package app.bloodoxygen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.chooser.AppDiffCallback
import app.chart.util.ChartUtils.readBloodOxygenSettings
import app.ui.binding.RecyclerListBinding
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenMainFragment
import java.lang.ref.WeakReference
import java.util.Calendar

class BloodOxygenHistoryFragment : BaseAdFragment() {

    var viewModel: BloodOxygenViewModel? = null
    var binding: RecyclerListBinding? = null
    @JvmField
    var adapter: BloodOxygenPeriodAdapter? = null
    @JvmField
    var items: ArrayList<Any>? = null

    /**
     * These three overrides all return false for the BaseAdFragment switches of the same names.
     */
    public override fun shouldShowNative() = false

    public override fun shouldShowAds() = false

    public override fun shouldAutoLoad() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuse the parent's view model when it already holds one
        viewModel = (parentFragment as BloodOxygenMainFragment).viewModel
        if (viewModel == null) {
            // Scoping the provider to the parent fragment gives every child that asks through that
            // parent the same BloodOxygenViewModel instance.
            viewModel = ViewModelProvider(requireParentFragment())[BloodOxygenViewModel::class.java]
        }

        items = ArrayList()

        binding = RecyclerListBinding.inflate(inflater, container)
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            // The list lets go of the adapter first, while binding is still non-null, and only
            // then are the adapter's own references dropped.
            binding!!.list.adapter = null
            adapter!!.fragmentRef?.clear()
            adapter!!.fragmentRef = null
            adapter!!.calendar = null
            adapter = null
        }

        if (items != null) {
            items!!.clear()
            items = null
        }

        // binding is nulled only after super.onDestroyView, so the steps above can still reach the
        // list.
        super.onDestroyView()

        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // The hasObservers check keeps a repeated start from adding a second observer. The
        // observer is tied to viewLifecycleOwner, so it goes away with the view and a recreated
        // view registers again. weekRecords must already be non-null when the fragment starts.
        if (!viewModel!!.weekRecords!!.hasObservers()) viewModel!!.weekRecords!!.observe(
            viewLifecycleOwner, WeeklyPeriodObserver(this, 0)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        binding!!.list.layoutManager = layoutManager
        binding!!.list.setPreserveFocusAfterLayout(true)
        binding!!.list.setItemViewCacheSize(10)
        binding!!.list.setHasFixedSize(true)

        val periodAdapter = BloodOxygenPeriodAdapter(AppDiffCallback(3), 0)
        periodAdapter.fragmentRef = WeakReference(this)
        (periodAdapter.fragmentRef!!.get() as BloodOxygenHistoryFragment).adManager
        periodAdapter.parameter =
            readBloodOxygenSettings((periodAdapter.fragmentRef!!.get() as BloodOxygenHistoryFragment).prefs)
        val calendar: Calendar = Calendar.getInstance()
        periodAdapter.calendar = calendar
        // Start of the current day
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND))
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND))
        adapter = periodAdapter
        // With PREVENT_WHEN_EMPTY, saved scroll state is held back until the adapter has items, so
        // a position saved before recreation is applied once data arrives.
        periodAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.list.adapter = adapter
    }
}
