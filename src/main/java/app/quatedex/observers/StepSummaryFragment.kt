/*
 * Shows the summary tab of the step screen as a RecyclerView list fed by the summaryItems LiveData
 * of a view model it shares with the parent StepMainFragment. The view model comes from the
 * parent's field or, failing that, from a ViewModelProvider scoped to the parent, so sibling tabs
 * get the same instance. onCreateView inflates the binding, onViewCreated attaches an
 * IntegrityPrefs adapter, and onStart adds a SummaryObserver only when none is registered.
 * bindAdapter swaps in a fresh adapter and re-registers the observer, and onDestroyView detaches
 * the adapter and drops its references before clearing the binding.
 */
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
import app.ui.binding.HistoryItemBinding
import hu.selronia.quatedex.ui.step.StepMainFragment

/**
 * Subtab of [StepMainFragment] showing the summary list.
 */
class StepSummaryFragment : BaseAdFragment() {

    @JvmField
    var viewModel: AuthResultReceiver? = null

    @JvmField
    var binding: HistoryItemBinding? = null

    @JvmField
    var adapter: IntegrityPrefs? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null

    /**
     * Configures and inflates the ViewBinding for the Summary subtab.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires this fragment to be hosted by a StepMainFragment; any other parent
        // makes it throw.
        viewModel = (parentFragment as StepMainFragment).viewModel
        if (viewModel == null) {
            val store = parentFragment!!
            viewModel = ViewModelProvider(store).get(AuthResultReceiver::class.java)
        }
        binding = HistoryItemBinding.inflate(inflater, container)
        binding!!.lifecycleOwner = viewLifecycleOwner

        return binding!!.root
    }

    /**
     * Sets up the RecyclerView with a linear layout and attaches the summary adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)

        // Setup view
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        binding!!.recyclerView.setPreserveFocusAfterLayout(true)
        binding!!.recyclerView.setItemViewCacheSize(10)
        binding!!.recyclerView.setHasFixedSize(true)

        adapter = IntegrityPrefs(this)
        // RecyclerView restores the saved scroll position only once the adapter has items, so a
        // position restored before the LiveData delivers is not lost on an empty list.
        adapter!!.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.setAdapter(adapter)
    }

    /**
     * Starts observing the summary items unless they already have an observer.
     */
    override fun onStart(owner: LifecycleOwner) {
        // The check counts any observer on summaryItems, not only this fragment's, so a repeated
        // onStart adds none.
        if (!viewModel!!.summaryItems.hasObservers()) {
            viewModel!!.summaryItems.observe(viewLifecycleOwner, SummaryObserver(this, 0))
        }
    }

    override fun shouldAutoLoad(): Boolean = false

    /**
     * Attaches a new adapter and re-arms the summary observer; a no-op once the view is gone.
     */
    fun bindAdapter() {
        if (binding != null) {
            val newAdapter = IntegrityPrefs(this)
            adapter = newAdapter
            binding!!.recyclerView.setAdapter(newAdapter)
            // Observers are removed before the field is nulled, so the old LiveData stops
            // delivering to this view.
            viewModel!!.summaryItems.removeObservers(viewLifecycleOwner)
            viewModel!!.summaryItems = null
            viewModel!!.setCallback(null)
            if (!viewModel!!.summaryItems.hasObservers()) {
                viewModel!!.summaryItems.observe(viewLifecycleOwner, SummaryObserver(this, 0))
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
            // The adapter is detached from the RecyclerView before its fields are nulled.
            binding!!.recyclerView.setAdapter(null)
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
        super.onDestroyView()
        binding = null
    }
}
