/*
 * Lets the user arrange the main screen's cards in a list and stores the result under
 * pref_main_cards as a comma-joined string. onViewCreated wires an ItemTouchHelper with
 * ReorderCallback for dragging, a SettingItemAdapter fed by the ViewModel's cards LiveData, this
 * fragment as menu provider and a back-press callback. Save goes through with a purchase, or when
 * few enough cards pass FilterPredicate(1); otherwise it opens the purchase screen. Leaving
 * compares the list with the stored string and asks for confirmation only when they differ.
 * onDestroyView clears the listeners, the adapter and the weak fragment reference that
 * onViewCreated set up.
 */
package hu.selronia.quatedex.ui.main

import android.app.Activity
import android.content.Intent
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actionmode.isReady
import app.ads.BaseAdFragment
import app.ble.util.FunctionSelector
import app.core2.AppComponent
import app.core2.PreferenceStore
import app.core2.SharedHolder
import app.dialog3.ConfirmDialogFragment
import app.filter.ItemPredicate
import app.keyset.SnackbarFactory
import app.ui.binding.ListToolbarBinding
import app.ui2.BackPressCallback
import app.ui2.CardOrderViewModel
import app.ui2.ClickHandler
import app.ui2.DispatchObserver
import app.ui2.FilterPredicate
import app.ui2.ItemDiffCallback
import app.ui2.ReorderCallback
import app.ui2.ReorderHolder
import app.ui2.SettingItemAdapter
import app.ui2.TrackingFeature
import com.google.android.material.sidesheet.Com1_2
import hu.selronia.quatedex.R
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.stream.Collectors

/**
 * Also serves as its own MenuProvider: the activity shows its menu while the view lifecycle is at
 * least STARTED.
 */
class MainFragmentSetting : BaseAdFragment(), MenuProvider {

    @JvmField
    var binding: ListToolbarBinding? = null
    @JvmField
    var viewModel: CardOrderViewModel? = null
    @JvmField
    var adapter: SettingItemAdapter? = null

    /**
     * Created in onViewCreated and detached in onDestroyView before super.onDestroyView.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Looked up from the app component on each access rather than cached.
     */
    val prefs: PreferenceStore
        get() = (SharedHolder.getInstance() as AppComponent).getPreferenceStore()

    /** Leaves the screen; the main screen reads the stored cards again when it shows. */
    fun reloadCards() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /** Opens the purchase screen (more cards than countDefaultVisible() need a purchase). */
    fun openCardSettings(navController: NavController) {
        navController.navigate(R.id.navigation_fragment_purchase)
    }

    /**
     * Returns true when the order is unchanged, after leaving the screen, and false when a
     * confirmation dialog is needed. The list is filtered, mapped and joined with commas, then
     * compared with pref_main_cards; with no stored value, the default TrackingFeature selection
     * is joined the same way. Example: a stored A,B and a list giving A,B leave at once, while B,A
     * shows the dialog. A null list counts as unchanged.
     */
    fun hasCardOrderChanged(): Boolean {
        val adapterOrderWrapperList =
            viewModel!!.cards.value
        var isUnchanged = true
        if (adapterOrderWrapperList != null) {
            val sb = adapterOrderWrapperList.stream()
                .filter(FilterPredicate(0))
                .map(FunctionSelector(2) as java.util.function.Function<Any?, String>)
                .collect(Collectors.joining(","))

            var prefsCards = prefs.getString("pref_main_cards", null)
            if (prefsCards == null) {
                prefsCards = Arrays.stream(TrackingFeature.values())
                    .filter(ItemPredicate(8))
                    .collect(
                        Collectors.toList<TrackingFeature>()
                    ).stream()
                    .map(FunctionSelector(3) as java.util.function.Function<Any?, String>)
                    .collect(Collectors.joining(","))
            }
            val isEqual = sb == prefsCards
            if (!isEqual) {
                isUnchanged = false
            }
        }
        if (isUnchanged) {
            reloadCards()
            return true
        }
        // A new dialog is created only if none is shown, so repeated back presses do not stack
        // dialogs.
        if (ConfirmDialogFragment.isNotShown(parentFragmentManager)) {
            ConfirmDialogFragment.newInstance(
                this
            ).showDialog(parentFragmentManager)
        }
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_detail, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    /**
     * Nothing is handled unless Com1_2.f() returns true. In that case home runs the leave check,
     * and save either stores the order or opens the purchase screen; both count as handled.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        var handled = false
        if (Com1_2.f()) {
            val itemId = menuItem.itemId
            if (itemId == android.R.id.home) {
                hasCardOrderChanged()
                handled = true
            } else if (itemId == R.id.menu_save) {
                // Saving is allowed when isReady() holds and a purchase exists, or when the cards
                // passing FilterPredicate(1) number no more than countDefaultVisible(). Example:
                // with a limit of 4, five such cards and no purchase take the else branch.
                if ((isReady() &&
                            (SharedHolder.getInstance() as AppComponent)
                                .getPreferenceStore().hasPurchase()) || viewModel!!.cards.value!!
                        .stream()
                        .filter(FilterPredicate(1))
                        .count() <= TrackingFeature.countDefaultVisible()
                ) {
                    val adapterOrderWrapperList =
                        viewModel!!.cards.value
                    // A null or empty list stores an empty value instead of a joined string.
                    if ((adapterOrderWrapperList == null) || adapterOrderWrapperList.isEmpty()) {
                        prefs
                            .setString("pref_main_cards", "")
                    } else {
                        val sb = adapterOrderWrapperList.stream()
                            .filter(FilterPredicate(2))
                            .map(FunctionSelector(4) as java.util.function.Function<Any?, String>)
                            .collect(Collectors.joining(","))
                        prefs.setString("pref_main_cards", sb)
                    }
                    reloadCards()
                } else {
                    // Any exception from navigation or the snackbar is swallowed, and the item
                    // still reports handled.
                    try {
                        this.openCardSettings(NavHostFragment.findNavController(this))
                        SnackbarFactory
                            .make(
                                binding!!.rootLayout,
                                resources.getString(
                                    R.string.message_purchase_visible_card, TrackingFeature.countDefaultVisible()
                                )
                            ).show()
                    } catch (ignored: Exception) {
                    }
                }
                handled = true
            }
        }
        return handled
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun shouldShowNative(): Boolean {
        return true
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    /**
     * Reloads only for request code 103 with RESULT_CANCELED; any other combination, such as 103
     * with RESULT_OK, returns without action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode != Activity.RESULT_CANCELED || requestCode != 103) {
            return
        }
        reloadCards()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the ViewModel survives view recreation but not the fragment.
        viewModel = ViewModelProvider(this)[CardOrderViewModel::class.java]

        val binding: ListToolbarBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_list_toolbar,
            viewGroup, false
        )
        this.binding = binding

        // With viewLifecycleOwner, data binding stops observing when the view is destroyed rather
        // than when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner

        // The device's display options decide whether the list or the bottom bar is passed to
        // Com1_2 together with the lifecycle.
        if (SharedHolder.getDevice().getCapabilities()
                .getDisplayOptions().useListInsets()
        ) {
            Com1_2
                .t(lifecycle, binding.itemList)
        } else {
            Com1_2
                .u(lifecycle, binding.bottomBar)
        }

        return binding.root
    }

    /**
     * The touch helper is detached first, before super.onDestroyView, so it no longer holds the
     * RecyclerView.
     */
    override fun onDestroyView() {
        val itemTouchHelper = this.itemTouchHelper
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null)
            this.itemTouchHelper = null
        }
        super.onDestroyView()

        val adapter = this.adapter
        if (adapter != null) {
            val binding = this.binding
            if (binding != null) {
                val recyclerView = binding.itemList
                if (recyclerView != null) {
                    // Every attached child is cast to ReorderHolder, so the adapter must create
                    // only that holder type; each one has its click listeners and settingsHost
                    // cleared before the adapter is detached.
                    for (idx in 0..<recyclerView.getChildCount()) {
                        val holder = recyclerView.getChildViewHolder(
                            recyclerView.getChildAt(idx)
                        ) as ReorderHolder
                        holder.itemView.setOnClickListener(null)

                        val settingsHost = holder.settingsHost
                        if (settingsHost != null) {
                            settingsHost.buttonMoreSettings.setOnClickListener(null)
                        }

                        holder.settingsHost = null
                    }
                    this.binding!!.itemList.adapter = null
                }
            }

            // Clearing the weak reference set in onViewCreated stops the adapter from reaching
            // this fragment, even if the adapter itself stays referenced.
            val fragmentRef: Reference<*>? = adapter.fragmentRef
            if (fragmentRef != null) {
                fragmentRef.clear()
                adapter.fragmentRef = null
            }
            this.adapter = null
        }
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, 1, true)

        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )

        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner, BackPressCallback
                    (this, 0)
            )

        binding!!.toolbar.setNavigationOnClickListener(
            ClickHandler
                (this, 2)
        )

        val linearLayoutManager = LinearLayoutManager(activity)
        binding!!.itemList.layoutManager = linearLayoutManager
        binding!!.itemList.setPreserveFocusAfterLayout(true)

        // The cache holds as many views as there are TrackingFeature values, one per possible card
        // row.
        binding!!.itemList.setItemViewCacheSize(TrackingFeature.values().size)
        binding!!.itemList.setHasFixedSize(true)

        val itemTouchHelper = ItemTouchHelper(
            ReorderCallback
                (this, 0)
        )
        this.itemTouchHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(binding!!.itemList)

        val adapter = SettingItemAdapter(
            ItemDiffCallback(1)
        ).also {
            it.fragmentRef = WeakReference(this)
        }
        this.adapter = adapter
        // PREVENT_WHEN_EMPTY holds back scroll-state restoration until the list has items.
        // setHasStableIds comes before the adapter is attached because RecyclerView rejects that
        // change once an adapter has observers.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        adapter.setHasStableIds(true)
        binding!!.itemList.adapter = adapter

        // The observer is tied to the view lifecycle and registered before loadCards starts, so it
        // receives the loaded list and stops with the view.
        viewModel!!.cards.observe(viewLifecycleOwner, DispatchObserver(this, 0))
        viewModel!!.loadCards()
    }
}
