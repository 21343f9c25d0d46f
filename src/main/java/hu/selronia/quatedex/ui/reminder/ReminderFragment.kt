/*
 * Shows the reminders in a RecyclerView fed by the view model's reminders LiveData through a paged
 * adapter, with a floating action button, an ItemTouchHelper and a menu whose demo item navigates
 * away. onCreateView creates the model and binding, and onViewCreated builds the list, the adapter
 * and the touch helper. onStart reloads the data and attaches the list observer. onDestroyView
 * undoes the view setup and nulls each reference, so the next view starts from scratch. The
 * adapter holds a weak reference back to the fragment and its own Calendar.
 */
package hu.selronia.quatedex.ui.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.ui.binding.AppBarRecyclerFabBinding
import callbacks.AuthResultReceiver
import app.ui2.ClickHandler
import app.ui2.ItemDiffCallback
import hu.selronia.quatedex.R
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.HashMap
import app.notification.ItemActionHandler
import app.notification.ScrollCallback
import app.ui.adapters.PagedItemAdapter
import app.ui.adapters.FragmentObserver as ReminderListObserver
import reminders.ReminderViewModel

class ReminderFragment : BaseAdFragment(), MenuProvider {
    /**
     * Scoped to the fragment, so the list data outlives view recreation.
     */
    var viewModel: ReminderViewModel? = null
    @JvmField
    var binding: AppBarRecyclerFabBinding? = null
    @JvmField
    var receiver: AuthResultReceiver? = null
    @JvmField
    var adapter: PagedItemAdapter? = null
    var touchHelper: ItemTouchHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(ReminderViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reminder, container, false)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.fab.setOnClickListener(ClickHandler(this, 8))
        return binding!!.getRoot()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        setupViews(view, savedInstanceState, true, -1, true)
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        val manager: LinearLayoutManager = LinearLayoutManager(activity)
        binding!!.list.setLayoutManager(manager)
        binding!!.list.setPreserveFocusAfterLayout(true)
        // Keeps up to 10 off-screen item views ready for reuse without rebinding.
        binding!!.list.setItemViewCacheSize(10)
        // Declares that the list's size does not depend on its contents, so item changes do not
        // trigger a full relayout.
        binding!!.list.setHasFixedSize(true)
        binding!!.list.addOnScrollListener(ScrollCallback(this, 1))
        val diffCallback = ItemDiffCallback(8)
        val itemAdapter = PagedItemAdapter(diffCallback, 0)
        // A weak reference, so the adapter does not keep the fragment alive.
        itemAdapter.fragmentRef = WeakReference(this)
        itemAdapter.calendar = Calendar.getInstance()
        adapter = itemAdapter
        // Scroll-position restore waits until the adapter has items, so a reload that starts empty
        // does not lose the position.
        itemAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.list.setAdapter(adapter)
        val callback = ItemActionHandler(this, 1)
        touchHelper = ItemTouchHelper(callback)
        // The helper stays attached until onDestroyView detaches it.
        touchHelper!!.attachToRecyclerView(binding!!.list)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Reloads on every start. The observer is attached only when hasObservers() is false.
        viewModel!!.loadReminders()
        if (!viewModel!!.reminders.hasObservers()) {
            // Tied to viewLifecycleOwner, so it is removed with the view and the guard lets the
            // next view attach a new one.
            viewModel!!.reminders.observe(viewLifecycleOwner, ReminderListObserver(this, 0))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The same release as in onDestroyView, for whichever lifecycle event comes first.
        if (receiver != null) {
            requireContext().unregisterReceiver(receiver)
            val current = receiver!!
            val ref = current.fragmentRef
            if (ref != null && ref.get() != null) {
                current.fragmentRef!!.clear()
                current.fragmentRef = null
            }
            receiver = null
        }
    }

    override fun onDestroyView() {
        if (receiver != null) {
            requireContext().unregisterReceiver(receiver)
            val current = receiver!!
            val ref = current.fragmentRef
            if (ref != null && ref.get() != null) {
                current.fragmentRef!!.clear()
                current.fragmentRef = null
            }
            receiver = null
        }
        if (binding != null) {
            // Detaching the listener keeps a button that outlives the view from calling back into
            // the fragment.
            binding!!.fab.setOnClickListener(null)
        }
        if (touchHelper != null) {
            touchHelper!!.attachToRecyclerView(null)
            touchHelper = null
        }
        if (adapter != null) {
            // Relies on the binding still being set whenever the adapter is set, since both are
            // created on the view path.
            binding!!.list.setAdapter(null)
            val current = adapter!!
            val ref = current.fragmentRef
            if (ref != null) {
                ref.clear()
                current.fragmentRef = null
            }
            current.calendar = null
            adapter = null
        }
        // The binding is dropped only after super, so it remains readable during the base class
        // teardown.
        super.onDestroyView()
        binding = null
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun shouldAutoLoad(): Boolean {
        return true
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.action_demo) {
            val controller: NavController =
                NavHostFragment.findNavController(this@ReminderFragment)
            // The containsKey check always passes, because the key is put on the line before. The
            // destination receives the string resource id as an Int under "message".
            val actuals: MutableMap<String?, Any?> = HashMap()
            actuals["message"] = R.string.alert_loading
            val args = Bundle()
            if (actuals.containsKey("message")) {
                args.putInt("message", actuals["message"] as Int)
            }
            controller.navigate(R.id.action_main_demo, args, null, null)
            return true
        }
        // Other items return false, so other menu providers can handle them.
        return false
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_reminder, menu)
    }
}
