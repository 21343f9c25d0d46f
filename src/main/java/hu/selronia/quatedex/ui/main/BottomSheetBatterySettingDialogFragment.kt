/*
 * Bottom sheet that edits the battery level alert, its repeat interval and the connect/disconnect
 * notification toggles, all held in NotificationSettingsViewModel. onCreateView gets the view
 * model and binds it to the form. onViewCreated wires slider label formatters and listeners, then
 * registers a lifecycle observer that holds the fragment and the chips stub only weakly.
 * canDismiss writes every value to the activity's preference store in one locked batch.
 * onActivityResult refreshes the alert toggle after a permission result, and viewModel must
 * already be set by onCreateView before either of them reads it.
 */
package hu.selronia.quatedex.ui.main

import app.ads.AdActivity
import app.ads.BaseBottomSheetFragment
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.SettingsFormBinding
import app.core2.AppComponent
import app.core2.MiBandSupport
import app.core2.PreferenceStore
import app.core2.SharedHolder
import network2.NetworkHelper
import app.info.TypedDelegate
import notification.NotificationHelper
import app.ui3.ChipVisibilityObserver
import app.ui2.BatterySliderListener
import app.ui2.NotificationSettingsViewModel
import app.keyset.SnackbarFactory
import java.lang.ref.WeakReference

/**
 * Bottom sheet with the battery notification settings.
 */
open class BottomSheetBatterySettingDialogFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView; onActivityResult checks isInitialized because a result can arrive
     * before that.
     */
    lateinit var viewModel: NotificationSettingsViewModel

    @JvmField
    var binding: SettingsFormBinding? = null

    /**
     * Stays false until onViewCreated reads the activity settings.
     */
    @JvmField
    var useDarkTheme: Boolean = false

    /**
     * Saves the battery notification settings.
     *
     * @return always `true`.
     */
    final override fun canDismiss(): Boolean {
        // Needs MainActivity as host, and both `!!` reads throw if the slider LiveData has no
        // value yet.
        val prefs = (requireActivity() as MainActivity).preferenceStore
        val batteryLevel = viewModel.batteryLevelPercent.value!!
        // Hours become milliseconds at 3,600,000 per hour; the Long literal makes the product a
        // Long, so 6 hours gives 21,600,000 without Int overflow.
        val batteryRepeatInterval = viewModel.repeatIntervalHours.value!! * 3600000L
        // Each inner array is a key/value pair; the three toggle values are not asserted and may
        // be null.
        val prefsUpdate = arrayOf(
            arrayOf<Any?>("pref_battery_notification_level_in_percent", batteryLevel),
            arrayOf<Any?>("pref_battery_notification_repeat_interval", batteryRepeatInterval),
            // Also save the notification settings
            arrayOf<Any?>(PreferenceStore.KEY_ALERT_ENABLED, viewModel.alertEnabled.value),
            arrayOf<Any?>(PreferenceStore.KEY_NOTIFY_ON_DISCONNECT, viewModel.notifyOnDisconnect.value),
            arrayOf<Any?>(PreferenceStore.KEY_NOTIFY_ON_RECONNECT, viewModel.notifyOnReconnect.value)
        )

        // Locking on the store object serialises this batch with any other code that synchronises
        // on the same instance.
        synchronized(prefs) {
            prefs.store.putValues(prefsUpdate)
        }
        return true
    }

    /**
     * Shows an informational snackbar for battery notifications.
     */
    fun showInfoSnackbar() {
        val mainActivity = requireActivity() as MainActivity
        val coordinatorLayout = mainActivity.getCoordinatorLayout()

        // Without a coordinator layout no snackbar is shown, although the snackbar is built on the
        // fragment's own view, not on that layout.
        if (coordinatorLayout != null) {
            try {
                // The string resource name is resolved at runtime; getIdentifier returns 0 when no
                // resource matches.
                val infoMessageResId = resources.getIdentifier(MiBandSupport.decodeShiftedString(7, byteArrayOf(116, 108, 122, 122, 104, 110, 108, 102, 119, 121, 108, 116, 112, 124, 116, 102, 116, 118, 107, 108, 102, 118, 117, 115, -128)), "string", requireContext().packageName)
                val snackbar = SnackbarFactory.make(
                    view,
                    this,
                    infoMessageResId
                )
                // Any exception while building or showing the snackbar is logged through
                // AppComponent rather than propagated.
                snackbar.show()
            } catch (e: Exception) {
                // Log error but don't crash
                (SharedHolder.getComponent() as AppComponent).logError("BottomSheetBatterySettingDialogFragment.snackbar() ", e)
            }
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 6 on API 33 or later is handled, and only once the view model exists.
        if (requestCode == 6 && Build.VERSION.SDK_INT >= 33 && ::viewModel.isInitialized) {
            // Re-check notification permission and update viewModel
            val enabled = NotificationHelper(requireContext()).isNotificationAllowed()
            // The toggle is set to what NotificationHelper reports, so it cannot stay enabled
            // while notifications are blocked.
            if (enabled) {
                viewModel.alertEnabled.value = true
            } else {
                viewModel.alertEnabled.value = false
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(NotificationSettingsViewModel::class.java)
        val layoutInflater = LayoutInflater.from(context)
        // The layout is inflated from the fragment context with no parent, not with the supplied
        // inflater and container.
        val binding = DataBindingUtil.inflate<SettingsFormBinding>(layoutInflater, 2131558455, null, false, null)
        this.binding = binding
        // A lifecycle owner is needed for LiveData-bound expressions in the layout to update.
        binding.lifecycleOwner = viewLifecycleOwner
        // Hook viewModel for UI observation
        binding.setViewModel(viewModel)
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model passed here is the one created in onCreateView.
        setupView(view, savedInstanceState, viewModel)

        // Determine dark theme from activity
        useDarkTheme = (requireActivity() as AdActivity).getSettings().isDarkThemeEnabled

        // Configure sliders with labels and hook listeners
        binding!!.batteryLevelSlider.setLabelFormatter(NetworkHelper(2))
        // The same listener class is given 0 for the battery slider and 1 for the repeat slider,
        // through `throws_`.
        binding!!.batteryLevelSlider.throws_(BatterySliderListener(this, 0))
        binding!!.repeatIntervalSlider.setLabelFormatter(TypedDelegate(this, 2))
        binding!!.repeatIntervalSlider.throws_(BatterySliderListener(this, 1))

        // Lifecycle observer with weak references to this fragment and the chips stub
        val chipsObserver = ChipVisibilityObserver(1)
        chipsObserver.fragmentRef = WeakReference(this)
        chipsObserver.bindingRef = WeakReference(binding!!.chipsStub)
        // No switch is linked, so this reference starts empty.
        chipsObserver.switchRef = WeakReference(null)
        chipsObserver.scheduler = NotificationHelper(requireContext())
        // The observer is attached to the fragment's lifecycle, not to viewLifecycleOwner.
        lifecycle.throws_(chipsObserver)
    }

}
