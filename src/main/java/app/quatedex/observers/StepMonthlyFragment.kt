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
import app.ui.binding.ListItemBinding
import hu.selronia.quatedex.ui.step.StepMainFragment

/**
 * Subtab of [StepMainFragment] showing the monthly items list.
 */
class StepMonthlyFragment : BaseAdFragment() {

    @JvmField
    var viewModel: AuthResultReceiver? = null

    @JvmField
    var binding: ListItemBinding? = null

    @JvmField
    var adapter: TaskHolder? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null

    /**
     * Configures and inflates the ViewBinding for the Monthly subtab.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires StepMainFragment as the parent. The fallback scopes to that parent, so
        // all subtabs share one instance.
        viewModel = (parentFragment as StepMainFragment).viewModel
        if (viewModel == null) {
            val store = parentFragment!!
            viewModel = ViewModelProvider(store).get(AuthResultReceiver::class.java)
        }
        binding = ListItemBinding.inflate(inflater, container)
        // Data-binding updates end with the view lifecycle, not with the fragment.
        binding!!.lifecycleOwner = viewLifecycleOwner

        return binding!!.root
    }

    /**
     * Sets up the RecyclerView with a linear layout and attaches the monthly adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)

        // Setup view
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        binding!!.recyclerView.setPreserveFocusAfterLayout(true)
        binding!!.recyclerView.setItemViewCacheSize(10)
        binding!!.recyclerView.setHasFixedSize(true)

        adapter = TaskHolder(this)
        // The saved scroll position is not applied until items arrive, so an empty first layout
        // cannot consume it.
        adapter!!.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.setAdapter(adapter)
    }

    /**
     * Starts observing the monthly items unless they already have an observer.
     */
    override fun onStart(owner: LifecycleOwner) {
        // onStart repeats on every return to the foreground. This check stops duplicate
        // MonthlyObservers from piling up.
        if (!viewModel!!.monthlyItems.hasObservers()) {
            viewModel!!.monthlyItems.observe(viewLifecycleOwner, MonthlyObserver(this, 0))
        }
    }

    override fun shouldAutoLoad(): Boolean = false

    override fun shouldShowNative(): Boolean = false

    override fun shouldShowAds(): Boolean = false

    /**
     * Attaches a new adapter and re-arms the monthly observer; a no-op once the view is gone.
     */
    fun bindAdapter() {
        if (binding != null) {
            // A fresh adapter replaces the old one instead of reusing its contents.
            val newAdapter = TaskHolder(this)
            adapter = newAdapter
            binding!!.recyclerView.setAdapter(newAdapter)
            viewModel!!.monthlyItems.removeObservers(viewLifecycleOwner)
            viewModel!!.monthlyItems = null
            viewModel!!.setCallback(null)
            if (!viewModel!!.monthlyItems.hasObservers()) {
                viewModel!!.monthlyItems.observe(viewLifecycleOwner, MonthlyObserver(this, 0))
            }
        }
    }

    /**
     * Cleans up adapter and binding references to prevent memory leaks.
     */
    override fun onDestroyView() {
        if (adapter != null) {
            // Detach the adapter before nulling its fields. Only reference and items are cleared
            // here, because this adapter has no listener to drop.
            binding!!.recyclerView.setAdapter(null)
            val oldAdapter = adapter!!
            val reference = oldAdapter.reference
            if (reference != null) {
                reference.clear()
                oldAdapter.reference = null
            }
            oldAdapter.items = null
            adapter = null
        }
        super.onDestroyView()
        // The binding is nulled after the cleanup above, which still reads it.
        binding = null
    }
}
