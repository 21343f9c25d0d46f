/*
 * Hosts the device settings pager and drives a staged authentication run. startAuthentication
 * checks that authentication can start, broadcasts a queue-clear intent, starts a progress task
 * and begins a PhaseAnimator at PULSE. Each onResult stops the running animator and moves to the
 * next phase, and once SLEEP is passed it cancels the task and saves cooperation or standalone
 * mode. That final call also sends the reconnect and state broadcasts and reloads the first page's
 * view model. The other WatchCallback methods rewrite the header while a binding exists, and
 * onDestroyView cancels the task, stops the animator, drops the page references and detaches the
 * navigation listeners.
 */
package hu.selronia.quatedex.ui.main

import app.ads.BaseAdFragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.com7_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import anim.AnimUtils
import app.ui.binding.PagerLayoutBinding
import app.core2.AppComponent
import app.core2.AppGuardNames
import app.core2.AppStateStore
import core.DataType
import app.core2.PreferenceStore
import app.core2.SharedHolder
import app.core2.WatchCallback
import hu.selronia.quatedex.AndroidBroadcastReceiver
import hu.selronia.quatedex.R
import app.ui2.AuthSettingsFragment
import app.ui2.CallbackAdapter
import app.ui2.DeviceSettingsPagerAdapter
import settings.PhaseAnimator
import app.ui2.SettingsViewModel
import app.ui.ActionDispatcher

/**
 * WatchCallback supplies the onResult, onProgress, onCancel, onFinish and onError hooks overridden
 * here.
 */
class DeviceSettingsFragment : BaseAdFragment(), WatchCallback {
    @JvmField
    var binding: PagerLayoutBinding? = null
    lateinit var viewModel: SettingsViewModel

    var pagerAdapter: DeviceSettingsPagerAdapter? = null

    /**
     * Chosen in startAuthentication and read only in the final branch of onResult to pick the mode
     * to store.
     */
    var isCooperation: Boolean = false

    /**
     * Current stage of the run; while it is null, onResult goes straight to the final branch.
     */
    var authPhase: DataType? = null

    var phaseAnimator: PhaseAnimator? = null

    /**
     * Stays 0 until a task is started, and onDestroyView cancels with whatever value it holds.
     */
    var pendingTaskId: Long = 0

    fun startAuthentication(cooperation: Boolean): Boolean {
        // If ensureAuthPossible fails, nothing is changed and false is returned.
        return if (AppGuardNames.ensureAuthPossible(requireActivity(), null)) {
        isCooperation = cooperation
        // setPackage limits this broadcast to receivers inside the app's own package.
        val clearIntents = com7_2.default__2(requireContext(), AndroidBroadcastReceiver::class.java, "hu.selronia.quatedex.action.APP_CLEAR_INTENT_SERVICE_QUEUE")
        clearIntents.setPackage(requireContext().packageName)
        clearIntents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireContext().sendBroadcast(clearIntents)
        pendingTaskId = AnimUtils.startTask(
            this,
            R.drawable.ic_auth,
            R.string.splash_status_authenticating
        )
        // Start progress animation: PULSE -> ACTIVITY -> WORKOUT -> SLEEP
        authPhase = DataType.PULSE
        // A new animator is made for each phase so the current stage is the one shown.
        phaseAnimator = PhaseAnimator(this, authPhase)
        true
        } else false
    }

    override fun onResult(type: DataType) {
        // If the view is already destroyed, binding will be null
        if (binding?.pageHeader?.progressIndicator == null) return
        // The previous animator is stopped before any new one is created, so at most one runs.
        phaseAnimator?.let {
            it.stop(this, true)
            phaseAnimator = null
        }
        // If there is no preference store the phase is not advanced, and the animator just stopped
        // is not replaced.
        val preferenceStore = (SharedHolder.getComponent() as AppComponent).preferenceStore ?: return
        // Starting at PULSE, the first three callbacks move through ACTIVITY, WORKOUT and SLEEP.
        // The fourth callback reaches the final branch.
        if (authPhase == DataType.PULSE)  {
            authPhase = DataType.ACTIVITY
            phaseAnimator = PhaseAnimator(this, authPhase)
        }
        else if (authPhase == DataType.ACTIVITY)  {
            authPhase = DataType.WORKOUT
            phaseAnimator = PhaseAnimator(this, authPhase)
        }
        else if (authPhase == DataType.WORKOUT)  {
            authPhase = DataType.SLEEP
            phaseAnimator = PhaseAnimator(this, authPhase)
        }
        else {
            // Reached after SLEEP, or whenever the phase is none of the three handled above.
            AnimUtils.cancelTask(this, pendingTaskId)
            if (isCooperation) {
                preferenceStore.setString("pref_auth", "COOPERATION")
                preferenceStore.setBoolean(PreferenceStore.KEY_COOPERATION_ENABLED, true)
                // Cooperation clears needsRefresh and standalone sets it, before the app-data
                // update is broadcast.
                SharedHolder.getAppState().state.needsRefresh = false
                AppStateStore.broadcastAppDataUpdate(requireContext())
                val selectContentBundle = Bundle()
                selectContentBundle.putString("item_id", "cooperation")
                selectContentBundle.putString("content_type", "auth")
                (SharedHolder.getComponent() as AppComponent).logEvent(selectContentBundle, "select_content")
                // Force immediate reconnection for authentication state change
                val reconnectIntent = Intent(requireContext(), AndroidBroadcastReceiver::class.java)
                reconnectIntent.action = "hu.selronia.quatedex.action.APP_SET_BROADCAST_RECEIVER"
                reconnectIntent.setPackage(requireContext().packageName)
                requireContext().sendBroadcast(reconnectIntent)
                (pagerAdapter!!.firstFragment!!.get() as AuthSettingsFragment).viewModel.load()
                AndroidBroadcastReceiver.sendConnectionClose(requireContext())
                // This call differs from the standalone branch only in its fifth argument: false
                // here, true there.
                AndroidBroadcastReceiver.sendStateChangedOn(requireContext(), null, null, true, false, false)
            } else {
                preferenceStore.setString("pref_auth", "STANDALONE")
                preferenceStore.setBoolean(PreferenceStore.KEY_COOPERATION_ENABLED, false)

                SharedHolder.getAppState().state.needsRefresh = true
                AppStateStore.broadcastAppDataUpdate(requireContext())
                val selectContentBundle = Bundle()
                selectContentBundle.putString("item_id", "standalone")
                selectContentBundle.putString("content_type", "auth")
                (SharedHolder.getComponent() as AppComponent).logEvent(selectContentBundle, "select_content")
                // Force immediate reconnection for authentication state change
                val reconnectIntent = Intent(requireContext(), AndroidBroadcastReceiver::class.java)
                reconnectIntent.action = "hu.selronia.quatedex.action.APP_SET_BROADCAST_RECEIVER"
                reconnectIntent.setPackage(requireContext().packageName)
                requireContext().sendBroadcast(reconnectIntent)
                (pagerAdapter!!.firstFragment!!.get() as AuthSettingsFragment).viewModel.load()
                AndroidBroadcastReceiver.sendConnectionClose(requireContext())
                AndroidBroadcastReceiver.sendStateChangedOn(requireContext(), null, null, true, true, false)
            }
        }
    }

    override fun onStart2() {
        val binding = this.binding
        if (binding != null) {
            val progressIndicator = binding.pageHeader.progressIndicator
        }
    }

    /**
     * The title's Editable is replaced in place, so the TextView keeps the same text object.
     */
    override fun onProgress(progress: Int) {
        val binding = this.binding ?: return
        val progressIndicator = binding.pageHeader.progressIndicator ?: return
        progressIndicator.setProgress(progress)
        val editableText = binding.pageHeader.titleText.editableText
        editableText.replace(0, editableText.length, getString(2132017259))
    }

    /**
     * Sets a different image and uses setText, where onFinish edits the Editable.
     */
    override fun onCancel() {
        val binding = this.binding ?: return
        val progressLayout = binding.pageHeader
        if (progressLayout.progressIndicator == null) return
        progressLayout.imageView.setImageResource(2131231057)
        binding.pageHeader.titleText.setText(getString(2132017260))
    }

    /**
     * Only the title changes, to the same string resource that onCancel uses.
     */
    override fun onFinish() {
        val binding = this.binding ?: return
        val progressLayout = binding.pageHeader
        if (progressLayout.progressIndicator == null) return
        val editableText = progressLayout.titleText.editableText
        editableText.replace(0, editableText.length, getString(2132017260))
    }

    /**
     * Uses the same title resource as onProgress, with its own image.
     */
    override fun onError() {
        val binding = this.binding ?: return
        val progressLayout = binding.pageHeader
        if (progressLayout.progressIndicator == null) return
        progressLayout.imageView.setImageResource(2131231295)
        val editableText = binding.pageHeader.titleText.editableText
        editableText.replace(0, editableText.length, getString(2132017259))
    }

    override fun shouldShowNative(): Boolean = false
    override fun shouldShowAds(): Boolean = false
    /**
     * Unlike the export screen, auto loading is off here.
     */
    override fun shouldAutoLoad(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(SettingsViewModel::class.java)
        val binding = DataBindingUtil.inflate<PagerLayoutBinding>(inflater, 2131558509, container, false, null)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = DeviceSettingsPagerAdapter(this)
        pagerAdapter = adapter
        binding.pager.adapter = adapter
        // Disable swipe gestures
        binding.pager.isUserInputEnabled = false
        // The cache matches the adapter's item count, so the view of every page is kept after it
        // scrolls away.
        binding.pager.getChildAt(0).let { recyclerView ->
            if (recyclerView is RecyclerView) {
                recyclerView.setItemViewCacheSize(pagerAdapter!!.itemCount)
            }
        }
        // Beyond the view cache, one neighbouring page on each side stays created.
        binding.pager.offscreenPageLimit = 1

        // The device drives both the menu rebuild below and the device tab icon.
        val device = SharedHolder.getAppState().getDevice()

        // Setup bottom navigation
        val bottomNav = (requireActivity() as MainActivity).leftNavigationView!!
        // Rebuild the menu when the cooperation item doesn't match the device state
        val cooperationItem = bottomNav.menu.findItem(R.id.auth_pager_tab_cooperation)
        // Without the model's cooperation key (its address here), the cooperation item must be
        // absent, as the pager then has no fifth page. The menu is rebuilt only when the item's
        // presence disagrees. For example, address null and item present gives
        // false != true, so the menu is rebuilt and the item removed.
        val enable = device.address == null
        if ((cooperationItem == null) != enable) {
            bottomNav.menu.clear()
            bottomNav.inflateMenu(R.menu.menu_authentication)
            // Without a cooperation key the cooperation item is removed
            if (enable) {
                bottomNav.menu.removeItem(R.id.auth_pager_tab_cooperation)
            }
        }
        // Once the menu is settled, the device tab takes the device's icon and becomes the
        // selected tab.
        val item = bottomNav.menu.findItem(R.id.auth_pager_tab_device)
        item.setIcon(device.iconRes)
        // Select the "My Device" tab
        bottomNav.selectedItemId = R.id.auth_pager_tab_device

        // These listeners live on the activity's view, so onDestroyView must remove them or they
        // would outlive this fragment.
        bottomNav.setOnItemSelectedListener(CallbackAdapter(this, 0))
        bottomNav.setOnItemReselectedListener(ActionDispatcher(7))

        return binding.root
    }

    override fun onDestroyView() {
        // Cancel any pending auth task and stop animators
        AnimUtils.cancelTask(this, pendingTaskId)
        phaseAnimator?.let {
            it.stop(this, true)
            phaseAnimator = null
        }

        // All five page references are cleared so the adapter cannot reach destroyed pages.
        pagerAdapter?.let { adapter ->
            adapter.firstFragment?.let { ref -> ref.clear(); adapter.firstFragment = null }
            adapter.secondFragment?.let { ref -> ref.clear(); adapter.secondFragment = null }
            adapter.thirdFragment?.let { ref -> ref.clear(); adapter.thirdFragment = null }
            adapter.fourthFragment?.let { ref -> ref.clear(); adapter.fourthFragment = null }
            adapter.fifthFragment?.let { ref -> ref.clear(); adapter.fifthFragment = null }
            pagerAdapter = null
        }
        super.onDestroyView()
        // The listeners are removed only when this fragment's binding existed and the host still
        // has the navigation view.
        val host = activity as MainActivity?
        if (binding != null &&
            host != null &&
            host.leftNavigationView != null) {
            host.leftNavigationView!!.setOnItemSelectedListener(null)
            host.leftNavigationView!!.setOnItemReselectedListener(null)
        }
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // The view model reloads each time this start callback runs.
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, -1, false)
        // The device object fills the format argument of the action bar title.
        val device = SharedHolder.getAppState().getDevice()
        (requireActivity() as AppCompatActivity).supportActionBar!!.setTitle(getString(R.string.title_activity_devicesettings, device))
    }
}
