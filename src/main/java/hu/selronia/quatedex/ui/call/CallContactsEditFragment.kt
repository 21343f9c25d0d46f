/*
 * Edits the call contacts list: a searchable, reorderable RecyclerView fed by
 * ContactsViewModel.contacts, an editor result that replaces one contact, a fab that adds phone
 * contacts, and a save action that numbers the entries by position and hands them to a disk task.
 * Load, save and sync tasks run on AppDatabase's diskIO executor with this fragment passed in. The
 * save result arrives through a broadcast receiver registered on the first save. The receiver and
 * the adapter reach the fragment through weak references that onStop and onDestroyView clear, and
 * onDestroyView drops the binding last because the earlier steps read it.
 */
package hu.selronia.quatedex.ui.call

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anim.AnimUtils
import app.ads.BaseAdFragment
import app.ui.binding.ListScreenBinding
import app.call.chart.ContactEditorHolder
import app.call.chart.ContactPickerCallback
import app.call.chart.ContactsLoadTask
import app.call.chart.ContactsSaveTask
import app.call.chart.ContactsSyncTask
import app.call.chart.ContactsViewModel
import app.call.chart.SearchableContactAdapter
import app.ui2.BackPressCallback
import app.ui2.ClickDispatcher
import app.ui2.DispatchObserver
import app.ui2.ReorderCallback
import app.notification.ScrollCallback
import contracts.ResultContract
import app.core2.AppComponent
import core.MainApplication
import hu.selronia.quatedex.R
import hu.selronia.quatedex.db.AppDatabase
import hu.selronia.quatedex.db.ContactEntity
import receiver.AuthResultReceiver
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.regex.Pattern

open class CallContactsEditFragment : BaseAdFragment(), MenuProvider,
    SearchView.OnQueryTextListener {
    /**
     * True only while a search view exists and is expanded; scroll and back handling use it to
     * decide whether to close the search first.
     */
    val isSearchOpen: Boolean
        /**
         * keresési mód teszt
         *
         * @return true: keresési mód
         */
        get() = null != mSearchView && !mSearchView!!.isIconified
    @JvmField
    var binder: ListScreenBinding? = null
    var modifyReceiver: AuthResultReceiver? = null
    @JvmField
    var mSearchView: SearchView? = null
    var mAdapter: SearchableContactAdapter? = null
    @JvmField
    var viewModel: ContactsViewModel? = null
    var touchCallback: ItemTouchHelper? = null
    /**
     * These launchers are registered in onViewCreated and unregistered in onDestroyView, and their
     * results make the view model initialize again.
     */
    var mContactAPKId: ActivityResultLauncher<*>? = null
    var mModifyAPKId: ActivityResultLauncher<*>? = null
    /**
     * Holds the handle returned by AnimUtils.startRequest when saving, so onDestroyView can cancel
     * that request; it stays 0 until the first save.
     */
    var mLastModify: Long = 0
    override fun shouldAutoLoad(): Boolean {
        return false
    }

    override fun shouldShowAds(): Boolean {
        return true
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    /**
     * Hides the fab before the base class hides its views; closeEditor, onSaved and a canceled
     * request 103 all end here.
     */
    override fun hideViews() {
        val b = binder
        if (null != b) {
            val fab = b.fab
            if (null != fab) {
                fab.visibility = View.INVISIBLE
            }
        }
        super.hideViews()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.call_contacts_edit, menu)
    }

    override fun onPrepareMenu(menu: Menu) {}

    /**
     * Opciók kezelése
     *
     * @param menuItem MenüItem
     * @return igaz, ha kezelve lett az acció vagy az visszalépés
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Every menu item is left unhandled while this check fails.
        if (!com.google.android.material.sidesheet.Com1_2.f()) {
            return false
        }
        val menuItemId = menuItem.itemId
        // The toolbar home item goes through reloadContacts, the same path as the plain back
        // callback.
        if (menuItemId == android.R.id.home) {
            reloadContacts()
            return true
        }
        if (menuItemId == R.id.menu_settings) {
            val navController = NavHostFragment.findNavController(this)
            // Navigates only when the current destination has this id; a tap while any other
            // destination is current is consumed without navigating.
            if (navController.currentDestination!!.id == 2131362936) {
                navController.navigate(2131361903, Bundle(), null, null)
            }
            return true
        }
        if (menuItemId == R.id.menu_call_contacts_save) {
            with (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
                // view!! relies on the view existing, which holds while the menu provider is
                // active, since the provider is tied to the view lifecycle from STARTED.
                hideSoftInputFromWindow(view!!.windowToken, 0)
            }
            // The receiver is registered once and reused by later saves until onStop or
            // onDestroyView unregisters it; because it is not exported, it only gets broadcasts
            // from this app.
            if (null == modifyReceiver) {
                modifyReceiver = AuthResultReceiver(16).also {
                    it.fragmentRef = WeakReference(this)
                    ContextCompat.registerReceiver(
                        requireContext(),
                        it,
                        IntentFilter("com.example.quatedex.action.SET_CONTACTS_RESULT"),
                        ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                }
            }
            mLastModify = AnimUtils.startRequest(this, 0, 0)
            val contacts = viewModel!!.contacts.value as List<ContactEntity>
            var index = 0
            // Each entry's order becomes its list position, e.g. three contacts get 0, 1 and 2;
            // the entities held in the LiveData value are changed in place.
            while (index < contacts.size) {
                contacts[index].order = index
                index++
            }
            // The task gets the fragment, the numbered list and the database, and runs on the disk
            // executor.
            val database = (AppComponent.get() as MainApplication).database
            (AppDatabase.executors.diskIO as ExecutorService).execute(
                ContactsLoadTask(
                    this,
                    contacts,
                    database
                )
            )
            return true
        }
        return false
    }

    /**
     * Starts a ContactsSyncTask with this fragment on the disk executor; the home item, the
     * toolbar back outside search and the plain back callback all use it.
     */
    fun reloadContacts() {
        (AppComponent.get() as MainApplication).database
        (AppDatabase.executors.diskIO as ExecutorService).submit(ContactsSyncTask(this, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A nonzero result code, i.e. anything but RESULT_CANCELED, counts as a success; a
        // canceled request 103 hides the views instead.
        if (resultCode != 0) {
            if (requestCode == 1 && null != mAdapter) {
                // The extra holds the list position of the edited contact, used directly as an
                // index into the current list.
                val position = data!!.getSerializableExtra("com.example.watchapp.extra.RESULT_BOTTOM_UNIQUE_ID") as Int
                // a szerkesztő két értéket ad vissza "|@|" elválasztással
                val values = Pattern.compile("\\Q|@|\\E")
                    .split(data.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")!!)
                // Only an exact pair is applied, e.g. "Anna|@|Home" splits into two values that
                // become the new entity's second and third constructor arguments; any other count
                // is ignored.
                if (values.size == 2) {
                    // The changed contact is swapped for a new entity in a copied list, not edited
                    // in place. DiffUtil compares the old and new items field by field, and an
                    // in-place edit would make them the same object, hiding the change.
                    val contacts = ArrayList(viewModel!!.contacts.value as Collection<ContactEntity>)
                    val contact = contacts[position]
                    // Id, type and order are carried over, so the item still matches by id and
                    // keeps its saved place.
                    contacts[position] = ContactEntity(contact.id, values[0], values[1], contact.type, contact.order)
                    val root = binder!!.root
                    // The new list is published after the platform's short animation time rather
                    // than at once.
                    root.postDelayed(
                        { viewModel!!.contacts.value = contacts },
                        root.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    )
                    return
                }
            }
        } else if (requestCode == 103) {
            hideViews()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(ContactsViewModel::class.java)
        binder = DataBindingUtil.inflate(inflater, 2131558501, container, false, null)
        binder!!.lifecycleOwner = viewLifecycleOwner
        val fragmentLifecycle = lifecycle
        val bar = binder!!.appBar
        // Pads the app bar's top by the system bar height and keeps its other paddings; the insets
        // are returned unconsumed so that children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(bar) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, v.paddingBottom)
            insets
        }
        // The listener holds the app bar, so it is removed on the fragment's ON_DESTROY, and the
        // observer removes itself at the same time.
        fragmentLifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ViewCompat.setOnApplyWindowInsetsListener(bar, null)
                    fragmentLifecycle.removeObserver(this)
                }
            }
        })
        // a beállító lap eredménye
        val settingsChanged = NavHostFragment.findNavController(this).currentBackStackEntry!!.savedStateHandle
            .getLiveData<Boolean>("call_contacts_edit_setting_values_changed")
        // BottomSheetCallContactsEditSettingDialogFragment.canDismiss writes this flag into this
        // entry, and resetting it to false consumes it so that a later start of the observer
        // doesn't see the same true again.
        settingsChanged.observe(viewLifecycleOwner) { changed ->
            if (changed == true) {
                settingsChanged.value = false
            }
        }
        return binder!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, -1, true)
        binder!!.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The search view comes from the search bar's menu item, so that menu must define
        // R.id.menu_search with a SearchView action view.
        mSearchView = binder!!.searchBar.menu.findItem(R.id.menu_search).actionView as SearchView
        mSearchView!!.setOnQueryTextListener(this)
        mSearchView!!.setOnSearchClickListener { onSearchOpened() }
        mSearchView!!.setOnCloseListener { onSearchClosed() }
        // A failure here is logged and ignored, and the search keeps its default text style.
        try {
            mSearchView!!.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
                .setTextAppearance(R.style.TextAppearance_SearchBar_SearchText)
        } catch (error: Exception) {
            (AppComponent.get() as MainApplication).logError("SearchBar.searchText setTextAppearance()", error)
        }
        binder!!.searchBar.setOnClickListener { onSearchClicked() }
        // The provider is active only from STARTED and is removed with the view lifecycle.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        // This is the fallback back handling: it reloads contacts, as the home item does, whenever
        // no later-added enabled callback takes the press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                reloadContacts()
            }
        })
        // The last added callback takes back: kind 8 closes an open search first, as onBackPressed does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 8))
        // list control settings
        val lm = LinearLayoutManager(activity)
        binder!!.list.layoutManager = lm
        binder!!.list.setPreserveFocusAfterLayout(true)
        // Up to 20 off-screen holders stay cached, and with a fixed size, adapter changes don't
        // force a layout of the RecyclerView itself.
        binder!!.list.setItemViewCacheSize(20)
        binder!!.list.setHasFixedSize(true)
        binder!!.list.addOnScrollListener(ScrollCallback(this, 7))
        // Starting a drag while searching closes the search through onBackPressed.
        binder!!.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    return
                }
                if (isSearchOpen) {
                    onBackPressed()
                }
            }
        })
        // mozgatás és elhúzós törlés kezelése
        touchCallback = ItemTouchHelper(ReorderCallback(this, 1))
        touchCallback!!.attachToRecyclerView(binder!!.list)
        // Items are matched by id, and their contents are compared field by field (equals compares the id alone).
        val adapter = SearchableContactAdapter(object : DiffUtil.ItemCallback<ContactEntity>() {
            override fun areItemsTheSame(oldItem: ContactEntity, newItem: ContactEntity): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ContactEntity, newItem: ContactEntity): Boolean {
                return oldItem.equalsAllFields(newItem)
            }
        })
        // The adapter gets no listener and reaches the fragment only through a weak reference,
        // which onDestroyView clears.
        adapter.listener = null
        adapter.fragmentRef = WeakReference(this)
        mAdapter = adapter
        // Scroll state is restored only once the adapter holds items, because the list is filled
        // after an asynchronous load.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binder!!.list.adapter = mAdapter
        // The result is passed on even when it is null, and the view model then initializes again.
        mModifyAPKId = registerForActivityResult(ResultContract(4)) {
            ContactPickerCallback(this, 4).onResult(it)
            viewModel!!.initialize()
        }
        // Unlike the launcher above, this one drops a null result without reloading.
        mContactAPKId = registerForActivityResult(ResultContract(1)) { result ->
            if (null != result) {
                ContactPickerCallback(this, 1).onResult(result)
                viewModel!!.initialize()
            }
        }
        binder!!.fab.setOnClickListener { onFabClicked() }

        // PREPARE MODEL
        // view model adat megfigyelője
        viewModel!!.contacts.observe(viewLifecycleOwner, DispatchObserver(this, 22))
        viewModel!!.initialize()
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Returns false and does nothing while the binding, the adapter or a non-empty contacts
        // list is missing.
        if (null == binder || null == mAdapter || null == viewModel!!.contacts || null == viewModel!!.contacts.value || viewModel!!.contacts.value!!.isEmpty()) {
            return false
        }
        // Sets a new ArrayList holding the same items, so contacts gets a new value and its
        // observer runs again even though the entries are unchanged.
        viewModel!!.contacts.value = arrayListOf<ContactEntity>().apply {
            viewModel!!.contacts.value?.let { it1 -> addAll(it1) }
        }
        // The list jumps back to the top after each query change.
        binder?.list?.scrollToPosition(0)
        return true
    }

    override fun onQueryTextSubmit(newText: String): Boolean {
        // Submitting is handled exactly like typing.
        return onQueryTextChange(newText)
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun onStop(owner: LifecycleOwner) {
        // The receiver exists only after a save; unregistering it and clearing its weak reference
        // here keeps a stopped fragment from receiving the result.
        if (null != modifyReceiver) {
            requireContext().unregisterReceiver(modifyReceiver)
            val receiver = modifyReceiver!!
            val ref = receiver.fragmentRef
            if (null != ref && null != ref.get()) {
                receiver.fragmentRef!!.clear()
                receiver.fragmentRef = null
            }
            modifyReceiver = null
        }
        val systemService =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        systemService.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    override fun onDestroyView() {
        // Cancels the save request started in onMenuItemSelected, using the handle stored in
        // mLastModify.
        AnimUtils.cancelRequest(this, mLastModify)
        // Repeats onStop's cleanup; both places null the field, so the receiver is unregistered at
        // most once.
        if (null != modifyReceiver) {
            requireContext().unregisterReceiver(modifyReceiver)
            val receiver = modifyReceiver!!
            val ref = receiver.fragmentRef
            if (null != ref && null != ref.get()) {
                receiver.fragmentRef!!.clear()
                receiver.fragmentRef = null
            }
            modifyReceiver = null
        }
        if (null != mSearchView) {
            mSearchView!!.setOnQueryTextListener(null)
            mSearchView!!.setOnSearchClickListener(null)
            mSearchView!!.setOnCloseListener(null)
            mSearchView = null
        }
        // The launchers registered in onViewCreated are unregistered here, so a new view can
        // register its own.
        mContactAPKId?.unregister()
        mModifyAPKId?.unregister()
        binder?.fab?.setOnClickListener(null)
        touchCallback?.attachToRecyclerView(null)
        touchCallback = null
        super.onDestroyView()
        // This runs after super.onDestroyView but before binder is nulled, because it reads the
        // list: every attached holder, which must be a ContactEditorHolder, loses its listener,
        // the list drops its adapter, and the adapter's weak fragment reference is cleared.
        if (null != mAdapter) {
            val b = binder
            if (null != b) {
                val list = b.list
                if (null != list) {
                    list.clearOnScrollListeners()
                    val childCount = list.childCount
                    for (i in 0 until childCount) {
                        (list.getChildViewHolder(list.getChildAt(i)) as ContactEditorHolder).listener = null
                    }
                    binder!!.list.adapter = null
                }
            }
            val adapter = mAdapter!!
            val ref = adapter.fragmentRef
            if (null != ref && null != ref.get()) {
                adapter.fragmentRef!!.clear()
                adapter.fragmentRef = null
            }
            mAdapter = null
        }
        binder = null
    }

    /** The toolbar's back: an open search closes; otherwise it goes back as the system back does (reloadContacts). */
    fun onBackPressed() {
        if (isSearchOpen) {
            // The query is emptied without submitting before the view is iconified, so the search
            // closes with empty text.
            mSearchView!!.setQuery("", false)
            mSearchView!!.isIconified = true
        } else {
            reloadContacts()
        }
    }

    /** The search's clear button: the query empties and the list filters again. */
    fun setSearchQuery(query: String) {
        mSearchView?.setQuery(query, false)
    }

    /** The search bar opens the search view. */
    fun onSearchClicked() {
        mSearchView?.isIconified = false
    }

    /** While searching, the list can't be added to: the fab hides. */
    fun onSearchOpened() {
        binder?.fab?.hide()
    }

    /** The search closes as usual (false); the fab shows again and the whole list comes back. */
    fun onSearchClosed(): Boolean {
        binder?.fab?.show()
        // Resubmits the whole current contacts value to the adapter.
        mAdapter?.submitList(viewModel!!.contacts.value)
        return false
    }

    /** The list has no unsaved change: the editor closes without asking. */
    fun closeEditor() {
        hideViews()
    }

    /** The watch took the contacts: the editor closes. */
    fun onSaved() {
        hideViews()
    }

    /** Shows the list once its contacts are in (it is hidden until then), fading in. */
    fun revealView(view: View) {
        // The view starts fully transparent and fades to opaque over the platform's short
        // animation time.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    /**
     * The fab adds a phone contact through ClickDispatcher's default kind (within the free and the watch's contact
     * limits): the contacts permission first (TaskRunnable 24); once granted, the picker opens (ContactPickerCallback).
     */
    fun onFabClicked() {
        ClickDispatcher(this, 15).onClick(binder!!.fab)
    }
}
