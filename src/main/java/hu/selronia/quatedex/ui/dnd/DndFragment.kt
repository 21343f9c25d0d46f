/*
 * Shows the list of schedules in a RecyclerView fed by PagedItemAdapter, with item touch actions
 * from an ItemTouchHelper and a floating button handled by ClickHandler. The view model is
 * refreshed on every start, and its observer LiveData, registered once per view, hands data to
 * DndObserver. The adapter, touch helper and listeners are built in onViewCreated and torn down in
 * onDestroyView before the binding is dropped, and the adapter reaches back to the fragment only
 * through a weak reference.
 */
package hu.selronia.quatedex.ui.dnd

import app.ui.adapters.PagedItemAdapter
import app.ads.BaseAdFragment
import app.ui2.ClickHandler as DispatchClickListener
import core.AppComponentProvider
import app.ui.binding.AppBarRecyclerBinding as DndFragmentBinding
import androidx.databinding.DataBindingUtil
import app.chooser.AppDiffCallback
import dalnofen.DndObserver
import dalnofen.DndObserverViewModel
import hu.selronia.quatedex.R
import app.notification.ItemActionHandler
import app.notification.ScrollCallback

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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.HashMap

class DndFragment : BaseAdFragment(), MenuProvider {

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun shouldAutoLoad(): Boolean {
        return true
    }

    @JvmField
    var adapter : PagedItemAdapter? = null
    /**
     * Attached to the list in onViewCreated and detached again in onDestroyView.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    @JvmField
    var binding : DndFragmentBinding? = null
    var viewModel : DndObserverViewModel? = null

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(2131689485, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory,
            defaultViewModelCreationExtras)[DndObserverViewModel::class.java]
        val b = DataBindingUtil.inflate<DndFragmentBinding>(inflater, R.layout.fragment_dnd, container, false)
        binding = b
        b.lifecycleOwner = viewLifecycleOwner
        AppComponentProvider.getInstance().update()
        b.fab.setOnClickListener(DispatchClickListener(this, 25))
        return b.root
    }

    override fun onDestroyView() {
        binding?.fab?.setOnClickListener(null)
        itemTouchHelper?.let {
            it.attachToRecyclerView(null)
            itemTouchHelper = null
        }
        // The list lets go of the adapter, and the adapter's weak reference and calendar are
        // cleared, so nothing in the adapter points at this fragment after the view is gone.
        adapter?.let { adapter ->

            binding!!.list.adapter = null
            adapter.fragmentRef?.also {
                it.clear()
                adapter.fragmentRef = null
            }
            adapter.calendar = null
            this.adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // Refreshes on every start; the guard only prevents double registration for the same view,
        // since LiveData drops observers whose owner was destroyed.
        viewModel!!.refresh()
        if (!viewModel!!.observer.hasObservers()) {
            viewModel!!.observer.observe(viewLifecycleOwner, DndObserver(this, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, -1, true)
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        val layoutManager : LinearLayoutManager? = LinearLayoutManager(activity)
        binding!!.list.layoutManager = layoutManager
        binding!!.list.setPreserveFocusAfterLayout(true)
        binding!!.list.setItemViewCacheSize(10)
        // A fixed size lets RecyclerView skip remeasuring the list when item contents change, and
        // the cache of 10 keeps more off-screen rows bound.
        binding!!.list.setHasFixedSize(true)
        binding!!.list.addOnScrollListener(ScrollCallback(this, 9))
        val callback = AppDiffCallback(11)
        val adapter : PagedItemAdapter = PagedItemAdapter(callback, 2)
        // Held weakly so the adapter does not keep this fragment alive.
        adapter.fragmentRef = WeakReference(this)
        adapter.calendar = Calendar.getInstance()
        this.adapter = adapter
        // Saved scroll state is restored only once the adapter has items, so a position saved
        // before re-creation is not lost on an empty list.
        adapter.setStateRestorationPolicy(RecyclerView
            .Adapter
            .StateRestorationPolicy
            .PREVENT_WHEN_EMPTY)
        binding!!.list.adapter = this.adapter
        val itemTouchCallback : ItemActionHandler = ItemActionHandler(this, 3)
        itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper!!.attachToRecyclerView(binding!!.list)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.menu_help) {
            val navController : NavController = NavHostFragment.findNavController(this)
            val args : HashMap<String, Int> = HashMap()
            args["message"] = R.string.menu_hint_dnd_fragment
            val bundle = Bundle()
            // The key was put into the map just above, so the bundle always carries the help
            // text's resource id.
            if (args.containsKey("message")) {
                bundle.putInt("message", args["message"]!!)
            }
            navController.navigate(R.id.action_help, bundle, null, null)
            return true
        }
        return false
    }
}
