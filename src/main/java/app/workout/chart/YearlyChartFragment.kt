/*
 * Shows a year-scale chart list under WorkoutMainFragment with a WeekPagingAdapter built from diff
 * callback 20 and a second argument of 1. Its data comes from the shared WorkoutTrackerViewModel's
 * workoutHistory, which a WorkoutListObserver observes from onStart on the view lifecycle.
 * onViewCreated gives the adapter a weak reference to this fragment, heart-rate zones built from
 * the ad manager and a Calendar at today's midnight. onDestroyView removes the adapter from the
 * list and drops that reference and calendar before it releases the binding.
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
import app.ui.binding.HistoryItemBinding
import app.ui2.ItemDiffCallback
import hu.selronia.quatedex.ui.workout.WorkoutMainFragment
import java.lang.ref.WeakReference
import java.util.Calendar

class YearlyChartFragment
    : BaseAdFragment() {
    @JvmField
    var viewModel: WorkoutTrackerViewModel? = null
    private var binding: HistoryItemBinding? = null
    @JvmField
    var adapter: WeekPagingAdapter? = null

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
        // Throws if this fragment is not hosted as a child of WorkoutMainFragment.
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
        binding = HistoryItemBinding.inflate(inflater, container)
        // Data-binding expressions observe LiveData only while the view lifecycle is active.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            binding!!.recyclerView.adapter = null
            val weekAdapter: WeekPagingAdapter? = adapter
            val weakReference: WeakReference<*>? =
                weekAdapter!!.fragment
            if (weakReference != null) {
                // Clearing the weak reference and nulling the field leave the adapter no route
                // back to this fragment once the view is gone.
                weakReference.clear()
                weekAdapter.fragment = null
            }
            weekAdapter.calendar = null
            adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart(
        owner: LifecycleOwner
    ) {
        // The observer is registered only when hasObservers() returns false. viewLifecycleOwner throws
        // if there is no view yet.
        if (!viewModel!!.workoutHistory.hasObservers()) {
            // A destroyed view takes this observer with it, so the next onStart with a new view
            // passes the check and registers again.
            val workoutHistory = viewModel!!.workoutHistory
            val lifecycleOwner = viewLifecycleOwner
            val listObserver = WorkoutListObserver(
                this, 0
            )
            workoutHistory.observe(lifecycleOwner, listObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = linearLayoutManager
        val recyclerView = binding!!.recyclerView
        recyclerView.preserveFocusAfterLayout = true
        binding!!.recyclerView.setItemViewCacheSize(10)
        binding!!.recyclerView.setHasFixedSize(true)
        val diffCallback = ItemDiffCallback(20)
        val weekAdapter = WeekPagingAdapter(diffCallback, 1)
        weekAdapter.fragment = WeakReference(this)
        val adManager = (weekAdapter.fragment!!.get() as YearlyChartFragment?)!!.adManager
        (weekAdapter.fragment!!.get() as YearlyChartFragment?)!!.getPrefs()
        // The zones come from the ad manager, read back through the weak reference set just above,
        // which still points at this fragment.
        weekAdapter.parameter = ChartUtils.buildHeartRateZones(adManager)
        // Start of the current day
        val instance = Calendar.getInstance()
        // The adapter holds this same Calendar, so the resets below reach it. The actual minimum
        // of each time field is 0, so 09:15:42.800 becomes 00:00:00.000 on the same date.
        weekAdapter.calendar = instance
        instance[Calendar.HOUR_OF_DAY] = instance.getActualMinimum(Calendar.HOUR_OF_DAY)
        instance[Calendar.MINUTE] = instance.getActualMinimum(Calendar.MINUTE)
        instance[Calendar.SECOND] = instance.getActualMinimum(Calendar.SECOND)
        instance[Calendar.MILLISECOND] = instance.getActualMinimum(Calendar.MILLISECOND)
        adapter = weekAdapter
        // A restored scroll position waits until the adapter has items instead of being applied to
        // an empty list.
        weekAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val adapterView = binding!!.recyclerView
        adapterView.adapter =  adapter
    }

}
