/*
 * Edits one notification group, held in a view model as a group plus its notification list, across
 * a three-tab pager whose tab fragments are tracked by weak reference in the pager adapter. The
 * view model must exist before anything else runs: onCreateView creates it, and onViewCreated then
 * either keeps its group or seeds the default one. Leaving through the home item goes through
 * saveNotification, which treats an id below 1 as unsaved. For such a group it either exits at
 * once or asks for confirmation, and for a stored group it hands the write to the database
 * executor. The save menu item first requires a non-empty name before dispatching its own task to
 * that executor. onDestroyView undoes the view-time wiring, so binding and the adapter's
 * references live only between onCreateView and onDestroyView.
 */
package hu.selronia.quatedex.ui.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.ui.binding.SearchPagerBinding
import app.ui2.BackPressCallback
import app.ui2.ClickHandler
import app.ui2.CallbackAdapter as ItemSelectedHandler
import app.ui2.TaskDispatcher
import app.ui2.TaskRunner
import app.core2.AlertType
import app.core2.AppComponent
import app.core2.SharedHolder
import app.dialog3.ConfirmDialogFragment
import hu.selronia.quatedex.R
import hu.selronia.quatedex.db.NotificationDatabase
import hu.selronia.quatedex.db.NotificationGroupEntity
import hu.selronia.quatedex.ui.main.MainActivity
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import listeners.ReselectListener
import androidx.navigation.Navigation as NavigationHelper
import app.notification.CorrectionFragment
import app.notification.EditFragmentTask
import app.notification.FilterFragment
import app.notification.NotificationEditFragmentArgs
import app.notification.NotificationEditViewModel
import app.notification.NotificationSettingsFragment
import app.notification.TabPagerAdapter
import app.ui3.DispatchHolder as ViewUtils

/**
 * Banner, native ads and auto-loading are all switched off by the three should* overrides
 * returning false.
 */
class NotificationEditFragment : BaseAdFragment(), MenuProvider {
    override fun shouldShowAds(): Boolean
        = false

    /**
     * Non-null only between onCreateView and onDestroyView; the many !! uses below rely on being
     * called inside that window.
     */
    var binding: SearchPagerBinding? = null
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Assigned in onCreateView, so calling loadDefaultNotification, saveNotification or
     * onMenuItemSelected before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: NotificationEditViewModel

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.notification_edit, menu)
    }

    override fun onPrepareMenu(menu: Menu) {}

    /** A new group (no stored id) starts from the default group, unless the view model holds one already. */
    fun loadDefaultNotification() {
        // The view model lives in this fragment's own store, so a group already being edited
        // survives a rebuilt view and is not overwritten.
        if (viewModel.group.value == null) {
            viewModel.group.value = createDefaultNotification()
        }
    }

    /**
     * Called on the database executor once a saved group and its packages are stored: back to the
     * groups list, on the main thread, while this screen is still shown.
     */
    fun finishLoading() {
        // A detached fragment has no activity, and then nothing runs; isAdded is checked again on
        // the UI thread because it can change before the posted block runs.
        activity?.runOnUiThread {
            if (isAdded) {
                pauseBannerIfHidden()
            }
        }
    }

    /** Leaving an editor that has nothing unsaved: the same way back. */
    fun finishEditing() {
        finishLoading()
    }

    /**
     * Returns true only for an unsaved group that still deep-equals the default and has no
     * notifications. It returns false when it shows the dialog, when the dialog is already up
     * (then nothing else happens), when it queues a save, and when the group is null.
     */
    fun saveNotification(): Boolean {
        val list = viewModel.notifications.value
        val group = viewModel.group.value
        if (group != null) {
            if (group.id < 1L) {
                // A null list and an empty list both count as having no notifications; for
                // example, typing any name makes the group differ from the default, which leads to
                // the dialog.
                if (group.equalsDeep(createDefaultNotification()) && (list == null || list.isEmpty())) {
                    pauseBannerIfHidden()
                    return true
                }
                // Repeated back presses would otherwise stack a second confirm dialog on the
                // first.
                if (ConfirmDialogFragment.isNotShown(parentFragmentManager)) {
                    val dialog = ConfirmDialogFragment.newInstance(this)
                    dialog.showDialog(parentFragmentManager)
                    return false
                }
            } else {
                // The save runs off the main thread on the executor held in databaseSettings, and
                // this method returns false without waiting for it.
                val database = NotificationDatabase.getInstance(SharedHolder.getComponent() as AppComponent)
                (NotificationDatabase.databaseSettings.second as ExecutorService).execute(
                        TaskRunner(this, database, group, list, 1)
                )
            }
        }
        return false
    }

    override fun shouldShowNative(): Boolean
        = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancelled result for request code 103 gets through; for example, 103 with
        // RESULT_OK returns here.
        if (resultCode != Activity.RESULT_CANCELED || requestCode != REQUEST_CODE_UNSAVED_CHANGES) {
            return
        }
        pauseBannerIfHidden()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment's viewModelStore rather than the activity's.
        viewModel = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
        )[NotificationEditViewModel::class.java]
        binding = SearchPagerBinding.inflate(inflater, container, false)
        // Tying bound LiveData to the view lifecycle stops updates once the view is destroyed.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel
        val pagerAdapter = TabPagerAdapter(this)
        // Re-attach the tab fragments that the child fragment manager restored
        for (fragment in childFragmentManager.fragments) {
            if (fragment is NotificationSettingsFragment) {
                // Weak references let the adapter point at restored fragments without keeping them
                // alive.
                pagerAdapter.settingsFragment = WeakReference<Fragment>(fragment)
                continue
            }
            if (fragment is FilterFragment) {
                pagerAdapter.filterFragment = WeakReference<Fragment>(fragment)
                continue
            }
            if (fragment is CorrectionFragment) {
                // A child fragment of any other type is left untracked.
                pagerAdapter.correctionFragment = WeakReference<Fragment>(fragment)
            }
        }
        this.pagerAdapter = pagerAdapter
        binding!!.pager.apply {
            adapter = pagerAdapter
            // Swiping is disabled, so user gestures cannot change pages.
            isUserInputEnabled = false
            val childAt = getChildAt(0)
            // Guards the cast to RecyclerView: the cache size is set only when the pager's first
            // child is one.
            if (childAt is RecyclerView) {
                childAt.setItemViewCacheSize(3)
            }
            setOffscreenPageLimit(1)
        }
        // Throws if the host is not MainActivity or has no right navigation view.
        val bottomNavigationView = (requireActivity() as MainActivity)
                .rightNavigationView!!
        // The first tab's item is selected before this fragment's listeners are attached, so the new
        // handlers do not react to this initial selection.
        bottomNavigationView.selectedItemId = R.id.nav_view_bottom_menu_filter
        // Both listeners are constructed with code 7; the selection listener also receives this
        // fragment, which is why onDestroyView removes it.
        bottomNavigationView.setOnItemSelectedListener(ItemSelectedHandler(this, 7))
        bottomNavigationView.setOnItemReselectedListener(ReselectListener(7))
        ViewUtils.applyViewBackground(binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Copied to a local so the null check holds while the fields are cleared.
        val pagerAdapter = this.pagerAdapter
        if (pagerAdapter != null) {
            val settingsFragment = pagerAdapter.settingsFragment
            if (settingsFragment != null) {
                // Clearing the reference and nulling the field both ensure the adapter no longer
                // reaches the old tab fragment.
                settingsFragment.clear()
                pagerAdapter.settingsFragment = null
            }
            val filterFragment = pagerAdapter.filterFragment
            if (filterFragment != null) {
                filterFragment.clear()
                pagerAdapter.filterFragment = null
            }
            val correctionFragment = pagerAdapter.correctionFragment
            if (correctionFragment != null) {
                correctionFragment.clear()
                pagerAdapter.correctionFragment = null
            }
            this.pagerAdapter = null
        }
        binding?.let { binding ->
            binding.toolbar.setNavigationOnClickListener(null)
            // A null activity skips the navigation cleanup; a non-null activity of another type
            // makes this cast throw.
            val mainActivity = activity as MainActivity?
            if (mainActivity != null) {
                val bottomNavigationView = mainActivity.rightNavigationView
                if (bottomNavigationView != null) {
                    bottomNavigationView.setOnItemSelectedListener(null)
                    bottomNavigationView.setOnItemReselectedListener(null)
                }
            }
        }
        // Nulled last because the toolbar cleanup above still reads it.
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // Posting needs a live view, because requireView throws otherwise; the delay is the
        // platform's short animation duration.
        requireView().postDelayed(
                EditFragmentTask(this, 0),
                resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar!!.show()
        val backPressCallback = BackPressCallback(this, 1)
        // Bound to the view lifecycle, so the callback is removed with the view and is not added
        // twice when the view is rebuilt.
        requireActivity()
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, backPressCallback)
        binding!!.toolbar.setNavigationOnClickListener(ClickHandler(this, 5))
        // The menu shows only while the view is at least STARTED and is dropped when the view is
        // destroyed.
        requireActivity()
                .addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        com.google.android.material.sidesheet.Com1_2.o(lifecycle, binding!!.searchField)
        val navArgs = NotificationEditFragmentArgs.fromBundle(arguments)
        // A negative id means a new group; for example, id -1 seeds the default unless the view
        // model already holds a group.
        if (navArgs.notificationGroupEntityId < 0L) {
            loadDefaultNotification()
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // When this first check is false, no item is handled and the method returns false.
        if (com.google.android.material.sidesheet.Com1_2.f()) {
            val itemId = item.itemId
            if (itemId == android.R.id.home) {
                // The result of saveNotification is ignored; the item always counts as handled.
                saveNotification()
                return true
            } else if (itemId == R.id.menu_notification_settings) {
                NavigationHelper.findNavController(requireView())
                        .navigate(R.id.notification_edit_settings, null, null, null)
                return true
            } else if (itemId == R.id.menu_notification_save) {
                (requireActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager).hideSoftInputFromWindow(
                        requireView().windowToken, 0
                )
                val searchLayout = binding!!.searchLayout
                // Throws if no group is loaded; an empty name shows the error, focuses the field
                // and saves nothing.
                if (viewModel.group.value!!.name.isEmpty()) {
                    searchLayout.isErrorEnabled = true
                    searchLayout.error = getString(R.string.pref_title_message_not_valid)
                    searchLayout.requestFocus()
                    return true
                } else {
                    // Clears an error left over from an earlier failed attempt.
                    searchLayout.isErrorEnabled = false
                    searchLayout.error = null
                }
                // Unlike the stored-group path in saveNotification, no group or list is passed to
                // this task.
                val database = NotificationDatabase.getInstance(SharedHolder.getComponent() as AppComponent)
                (NotificationDatabase.databaseSettings.second as ExecutorService).execute(
                        TaskDispatcher(4, this, database)
                )
                return true
            }
        }
        // Returning false leaves unhandled items to other menu providers.
        return false
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun shouldAutoLoad(): Boolean
        = false

    companion object {
        /**
         * Matched in onActivityResult; any other request code is ignored there.
         */
        private const val REQUEST_CODE_UNSAVED_CHANGES = 103

        @JvmStatic
        fun createDefaultNotification(): NotificationGroupEntity {
            return NotificationGroupEntity(
                    "", true,
                    AlertType.ALERT_MESSAGE.toString(), false,
                    false, true,
                    true, false,
                    0, 0,
                    0,
                    true, true,
                    false,
                    false,
                    false, 0,
                    false,
                    NotificationGroupEntity.GroupDisplay.AUTO,
                    NotificationGroupEntity.GroupOrder.NORMAL,
                    true, true,
                    false,
                    true, true,
                    false,
                    "", "",
                    false,
                    true,
                    true,
                    false, 0
            )
        }
    }
}
