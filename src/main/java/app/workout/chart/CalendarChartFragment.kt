/*
 * Shows a day-by-day chart list as a child page of WorkoutMainFragment, using the
 * WorkoutTrackerViewModel from that parent so that sibling pages share one instance. onCreateView
 * gets the view model and inflates the binding. onViewCreated builds a WeekPagingAdapter with a
 * weak back-reference to this fragment, heart-rate zones and a calendar set to today's midnight.
 * onStart attaches a WeekPeriodObserver to workoutTotals on the view lifecycle. onDestroyView
 * undoes this in reverse: it detaches the adapter, drops its fragment reference and calendar,
 * empties items, and only then releases the binding.
 */
package app.workout.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.chart.util.ChartUtils
import app.ui.binding.RecyclerListBinding
import app.ui2.ItemDiffCallback
import hu.selronia.quatedex.ui.workout.WorkoutMainFragment
import java.lang.ref.WeakReference
import java.util.Calendar

class CalendarChartFragment
    : BaseAdFragment() {
    private var viewModel: WorkoutTrackerViewModel? = null
    private var binding: RecyclerListBinding? = null
    @JvmField
    var adapter: WeekPagingAdapter? = null
    // Created empty in each onCreateView, then emptied and nulled in onDestroyView, so it is null
    // whenever no view exists.
    @JvmField
    var items: ArrayList<Any>? = null

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val parent =
            parentFragment as WorkoutMainFragment
        viewModel = parent.viewModel
        if (viewModel == null) {
            // The parent holds no view model yet: get it from the parent's store
            val viewModelProvider: ViewModelProvider =
                ViewModelProvider(
                    parent.viewModelStore,
                    parent.defaultViewModelProviderFactory,
                    parent.defaultViewModelCreationExtras
                )
            viewModel = viewModelProvider[WorkoutTrackerViewModel::class.java]
        }
        items = ArrayList()
        binding = RecyclerListBinding.inflate(inflater, container)
        // Ties data-binding LiveData updates to the view lifecycle, so they stop when the view is
        // destroyed even though the fragment lives on.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            binding!!.list.adapter = null
            val weekAdapter: WeekPagingAdapter? = adapter
            val weakReference: WeakReference<*>? =
                weekAdapter!!.fragment
            if (weakReference != null) {
                // Clearing the weak reference and nulling the field leave the adapter no path back
                // to this fragment if the adapter outlives the view; binding is still needed
                // above, which is why it is nulled last.
                weakReference.clear()
                weekAdapter.fragment = null
            }
            weekAdapter.calendar = null
            adapter = null
        }
        val arrayList: ArrayList<Any>? = items
        if (arrayList != null) {
            arrayList.clear()
            items = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart(
        owner: LifecycleOwner
    ) {
        val workoutTotals = viewModel!!.workoutTotals
        // LiveData drops observers whose lifecycle is destroyed, so after the view is recreated
        // this check is false again and a fresh observer is added. While one view lives, the check
        // stops repeated starts from adding a second observer. Any observer already on
        // workoutTotals, whatever its owner, also skips registration.
        if (!workoutTotals.hasObservers()) {
            val observedTotals = viewModel!!.workoutTotals
            val lifecycleOwner = viewLifecycleOwner
            val periodObserver = WeekPeriodObserver(
                this, 0
            )
            observedTotals.observe(lifecycleOwner, periodObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.list.layoutManager = linearLayoutManager
        val listView = binding!!.list
        listView.preserveFocusAfterLayout = true
        binding!!.list.setItemViewCacheSize(10)
        binding!!.list.setHasFixedSize(true)
        val diffCallback = ItemDiffCallback(19)
        val weekAdapter = WeekPagingAdapter(diffCallback, 0)
        weekAdapter.fragment = WeakReference(this)
        val adManager = (weekAdapter.fragment!!.get() as CalendarChartFragment?)!!.adManager
        (weekAdapter.fragment!!.get() as CalendarChartFragment?)!!.getPrefs()
        weekAdapter.parameter = ChartUtils.buildHeartRateZones(adManager)
        // Start of the current day
        val instance = Calendar.getInstance()
        // The adapter keeps this same Calendar object, so it sees the resets below. Each time
        // field's actual minimum is 0, so 14:37:05.250 becomes 00:00:00.000 on the same date.
        weekAdapter.calendar = instance
        instance[Calendar.HOUR_OF_DAY] = instance.getActualMinimum(Calendar.HOUR_OF_DAY)
        instance[Calendar.MINUTE] = instance.getActualMinimum(Calendar.MINUTE)
        instance[Calendar.SECOND] = instance.getActualMinimum(Calendar.SECOND)
        instance[Calendar.MILLISECOND] = instance.getActualMinimum(Calendar.MILLISECOND)
        adapter = weekAdapter
        // A restored scroll position is held back until the adapter has items, so it is not spent
        // on an empty list before data arrives.
        weekAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val adapterList = binding!!.list
        adapterList.adapter = adapter
    }

}
