/*
 * Lists workout entries in a RecyclerView hosted by WorkoutMainFragment, fed by the parent's
 * WorkoutTrackerViewModel. onCreateView resolves the shared view model and inflates the binding.
 * onViewCreated installs a WorkoutEntriesAdapter, and onStart attaches a ChartDataObserver to
 * workouts when none is attached. onDestroyView detaches the adapter and clears its fragment
 * reference and entries before dropping the binding.
 */
package app.workout.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.ui.binding.ListItemBinding
import hu.selronia.quatedex.ui.workout.WorkoutMainFragment
import java.lang.ref.WeakReference

class WorkoutListFragment
    : BaseAdFragment() {
    @JvmField
    var viewModel: WorkoutTrackerViewModel? = null
    @JvmField
    var binding: ListItemBinding? = null
    @JvmField
    var adapter: WorkoutEntriesAdapter? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null

    /** The adapter is made only on an attached page: throws when the fragment has no context yet. */
    fun ensureInitialized() {
        requireContext()
    }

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
            // Same store and class give the same instance, so this list and its sibling pages read
            // one view model.
            viewModel = viewModelProvider[WorkoutTrackerViewModel::class.java]
        }
        binding = ListItemBinding.inflate(inflater, container)
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        // An adapter exists only after onViewCreated, so binding is still set here.
        if (adapter != null) {
            val recyclerView = binding!!.recyclerView
            recyclerView.adapter = null
            val entriesAdapter: WorkoutEntriesAdapter? = adapter
            val weakReference: WeakReference<WorkoutListFragment>? = entriesAdapter!!.fragmentRef
            if (weakReference != null) {
                weakReference.clear()
                // Clearing the reference and entries keeps the adapter from holding this fragment
                // or its list past the view.
                entriesAdapter.fragmentRef = null
            }
            entriesAdapter.entries = null
            adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart(
        owner: LifecycleOwner
    ) {
        val workouts = viewModel!!.workouts
        // The observer is registered only when hasObservers() returns false, and it is bound to the view
        // lifecycle rather than the fragment's.
        if (!workouts.hasObservers()) {
            // LiveData removes the view-bound observer when the view is destroyed, so the next
            // view's onStart attaches a new one.
            val observedWorkouts = viewModel!!.workouts
            val lifecycleOwner = viewLifecycleOwner
            val chartDataObserver = ChartDataObserver(
                this, 0
            )
            observedWorkouts.observe(lifecycleOwner, chartDataObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = linearLayoutManager
        val recyclerView = binding!!.recyclerView
        recyclerView.preserveFocusAfterLayout = true
        // Ten off-screen rows are cached for reuse. Fixed size lets RecyclerView skip a full
        // relayout when the entries change.
        binding!!.recyclerView.setItemViewCacheSize(10)
        binding!!.recyclerView.setHasFixedSize(true)
        val workoutEntriesAdapter = WorkoutEntriesAdapter(this)
        adapter = workoutEntriesAdapter
        // Saved scroll position is applied only once the adapter holds entries, not while the list
        // is still empty.
        workoutEntriesAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val adapterView = binding!!.recyclerView
        adapterView.adapter =  adapter
    }

}
