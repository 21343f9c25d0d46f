package app.quatedex.observers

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
import app.ui.binding.RecyclerListBinding
import hu.selronia.quatedex.ui.step.StepMainFragment

/**
 * Subtab of [StepMainFragment] that renders the step history list.
 */
class StepHistoryFragment : BaseAdFragment() {

    @JvmField
    var viewModel: AuthResultReceiver? = null

    @JvmField
    var binding: RecyclerListBinding? = null

    @JvmField
    var adapter: IntegrityPrefs? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null

    @JvmField
    var items: ArrayList<Any>? = null

    /**
     * Takes the parent's view model, or obtains it from the parent fragment when the parent has none yet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws ClassCastException unless StepMainFragment hosts this fragment. Taking
        // the parent's viewModel lets this subtab read the same data as its sibling subtabs.
        viewModel = (parentFragment as StepMainFragment).viewModel
        if (viewModel == null) {
            val store = parentFragment!!
            // This is scoped to the parent fragment, not to this one. Any subtab that falls back
            // here gets the same instance for as long as the parent lives.
            viewModel = ViewModelProvider(store).get(AuthResultReceiver::class.java)
        }

        // Initialize history list
        items = ArrayList()

        binding = RecyclerListBinding.inflate(inflater, container)
        // Binding updates follow the view's lifecycle, so they stop when the view is destroyed,
        // even though the fragment object may outlive it.
        binding!!.lifecycleOwner = viewLifecycleOwner

        return binding!!.root
    }

    /**
     * Sets up the RecyclerView with a linear layout and attaches the history adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)

        // Setup view
        binding!!.list.setLayoutManager(LinearLayoutManager(getContext()))
        binding!!.list.setPreserveFocusAfterLayout(true)
        binding!!.list.setItemViewCacheSize(10)
        binding!!.list.setHasFixedSize(true)

        adapter = IntegrityPrefs(this)
        // With PREVENT_WHEN_EMPTY, the saved scroll position is applied only after the observer
        // has delivered items. Restoring against the empty list would lose it.
        adapter!!.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.list.setAdapter(adapter)
    }

    /**
     * Starts observing the history items unless they already have an observer.
     */
    override fun onStart(owner: LifecycleOwner) {
        // onStart runs on every return to the foreground. Without this check, each start would add
        // another WeeklyPeriodObserver and every update would be delivered more than once.
        if (!viewModel!!.historyItems.hasObservers()) {
            viewModel!!.historyItems.observe(viewLifecycleOwner, WeeklyPeriodObserver(this, 0))
        }
    }

    override fun shouldAutoLoad(): Boolean = false

    /**
     * Attaches a new adapter and re-arms the history observer.
     *
     * Guarded by [binding] so it's a no-op if the view has already been torn down.
     */
    fun bindAdapter() {
        if (binding != null) {
            // Bind a fresh adapter rather than reusing the old one, so nothing from the previous
            // contents carries over.
            val newAdapter = IntegrityPrefs(this)
            adapter = newAdapter
            binding!!.list.setAdapter(newAdapter)
            viewModel!!.historyItems.removeObservers(viewLifecycleOwner)
            viewModel!!.historyItems = null
            viewModel!!.setCallback(null)
            if (!viewModel!!.historyItems.hasObservers()) {
                viewModel!!.historyItems.observe(viewLifecycleOwner, WeeklyPeriodObserver(this, 0))
            }
        }
    }

    override fun shouldShowNative(): Boolean = false

    override fun shouldShowAds(): Boolean = false

    /**
     * Cleans up adapter and binding references to prevent memory leaks.
     */
    override fun onDestroyView() {
        if (adapter != null) {
            // Detach the adapter before nulling its fields, so the list no longer calls into a
            // half-cleared adapter.
            binding!!.list.setAdapter(null)
            val oldAdapter = adapter!!
            val reference = oldAdapter.reference
            if (reference != null) {
                reference.clear()
                oldAdapter.reference = null
            }
            oldAdapter.items = null
            oldAdapter.listener = null
            adapter = null
        }
        if (items != null) {
            items!!.clear()
            items = null
        }
        super.onDestroyView()
        // The binding is nulled last, because the adapter cleanup above still dereferences it.
        binding = null
    }
}
