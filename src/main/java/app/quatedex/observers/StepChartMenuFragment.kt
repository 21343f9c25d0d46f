package app.quatedex.observers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.ui.binding.RecyclerItemBinding
import hu.selronia.quatedex.ui.step.StepMainFragment

/**
 * Subtab of [StepMainFragment] hosting the step chart list, with a menu toggle between
 * the CALENDAR and COMPACT monthly display types.
 */
class StepChartMenuFragment : BaseAdFragment(), MenuProvider {

    @JvmField
    var viewModel: AuthResultReceiver? = null

    @JvmField
    var binding: RecyclerItemBinding? = null

    @JvmField
    var adapter: DurationFormatter? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null

    /**
     * Configures and inflates the ViewBinding for the steps chart layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires StepMainFragment as the parent. The fallback scopes the view model to
        // that parent, so subtabs share it.
        viewModel = (parentFragment as StepMainFragment).viewModel
        if (viewModel == null) {
            val store = parentFragment!!
            viewModel = ViewModelProvider(store).get(AuthResultReceiver::class.java)
        }
        binding = RecyclerItemBinding.inflate(inflater, container)
        binding!!.lifecycleOwner = viewLifecycleOwner

        return binding!!.root
    }

    /**
     * Registers the menu provider and sets up the RecyclerView with the chart adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)

        // Setup menu and view
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        binding!!.recyclerView.setPreserveFocusAfterLayout(true)
        // The cache here is 5 items, half the size the other step subtabs use.
        binding!!.recyclerView.setItemViewCacheSize(5)
        binding!!.recyclerView.setHasFixedSize(true)

        adapter = DurationFormatter(this)
        // Defer scroll restoration until the adapter holds items, so the restored position is not
        // applied to an empty list.
        adapter!!.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.setAdapter(adapter)
    }

    /**
     * Starts observing the chart items unless they already have an observer.
     */
    override fun onStart(owner: LifecycleOwner) {
        // Checking for an existing observer keeps each onStart from adding another ChartObserver.
        if (!viewModel!!.chartItems.hasObservers()) {
            viewModel!!.chartItems.observe(viewLifecycleOwner, ChartObserver(this, 0))
        }
    }

    override fun shouldAutoLoad(): Boolean = false

    /**
     * Attaches a new adapter and re-arms the chart observer; a no-op once the view is gone.
     */
    fun bindAdapter() {
        if (binding != null) {
            val newAdapter = DurationFormatter(this)
            adapter = newAdapter
            binding!!.recyclerView.setAdapter(newAdapter)
            viewModel!!.chartItems.removeObservers(viewLifecycleOwner)
            viewModel!!.chartItems = null
            viewModel!!.setCallback(null)
            if (!viewModel!!.chartItems.hasObservers()) {
                viewModel!!.chartItems.observe(viewLifecycleOwner, ChartObserver(this, 0))
            }
        }
    }

    override fun shouldShowNative(): Boolean = false

    override fun shouldShowAds(): Boolean = false

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // This is the item that stores CALENDAR. apply() updates the in-memory preferences at
        // once, so onPrepareMenu reads the new value right away.
        if (id == 2131361857) {
            // Switch monthly display type to calendar grid
            getPrefs().edit().putString("pref_step_chart_monthly_type", "CALENDAR").apply()
            // This makes onPrepareMenu run again, so the toggle's icon and title follow the new
            // type.
            activity!!.invalidateOptionsMenu()

            // A new adapter rebuilds the list after the type switch.
            bindAdapter()
            return true
        } else if (id == 2131361858) {
            // Switch monthly display type to compact list
            getPrefs().edit().putString("pref_step_chart_monthly_type", "COMPACT").apply()
            activity!!.invalidateOptionsMenu()

            bindAdapter()
            return true
        }
        // Ids handled here return true. Any other id returns false, so other menu handlers can
        // still act on it.
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(2131689503, menu)
    }

    /**
     * Updates the toggle item's icon and title to match the active monthly display type.
     */
    override fun onPrepareMenu(menu: Menu) {
        // An unset preference counts as CALENDAR. Any stored value other than COMPACT or CALENDAR
        // leaves the item as inflated.
        val type = getPrefs().getString("pref_step_chart_monthly_type", "CALENDAR")
        val item = menu.findItem(2131361856)
        when (type) {
            "COMPACT" -> {
                item.setIcon(2131230973)
                item.setTitle(getString(2132017200))
            }
            "CALENDAR" -> {
                item.setIcon(2131230972)
                item.setTitle(getString(2132017199))
            }
            else -> {}
        }
    }

    override fun onMenuClosed(menu: Menu) {}

    /**
     * Cleans up adapter and binding references to prevent memory leaks.
     */
    override fun onDestroyView() {
        if (adapter != null) {
            binding!!.recyclerView.setAdapter(null)
            val oldAdapter = adapter!!
            val reference = oldAdapter.reference
            if (reference != null) {
                reference.clear()
                oldAdapter.reference = null
            }
            oldAdapter.items = null
            // This adapter also holds extras, which are dropped along with items and listener.
            oldAdapter.extras = null
            oldAdapter.listener = null
            adapter = null
        }
        super.onDestroyView()
        // The binding is cleared last, because the adapter cleanup above still uses it.
        binding = null
    }
}
