/*
 * Drives the authentication page of the device settings: two toggle cards for connecting and
 * listening, an auth key field and several info buttons. It shares the SettingsViewModel of its
 * parent DeviceSettingsFragment and binds it into the layout. Card clicks go through onClick,
 * which may call back into the parent's startAuthentication and roll the toggle back if that
 * fails. A broadcast receiver for the auth result holds the fragment only through a WeakReference
 * and is torn down with the view. updateFormState sets the key field's error and the auth button
 * from the stored key.
 */
package app.ui2

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ads.BaseAdFragment
import app.ui.binding.DualChoiceBinding
import callbacks.AuthResultReceiver
import app.ui2.SettingsClickListener2 as AuthClickListener
import app.ui2.AuthKeyObserver as AuthObserver
import app.ui2.DeferredUpdate as DeferredUpdateRunnable
import app.core2.MiBandSupport
import app.core2.AppComponent
import app.core2.PreferenceStore
import app.core2.SharedHolder
import app.keyset.SnackbarFactory as SnackbarHelper
import com.google.android.material.card.MaterialCardView
import com.google.android.material.sidesheet.Com1_2
import com.google.android.material.snackbar.Snackbar
import hu.selronia.quatedex.AndroidNotificationListenerService
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.main.DeviceSettingsFragment
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * Must be hosted as a child of DeviceSettingsFragment: both onCreateView and onClick cast
 * parentFragment to it, so any other host throws ClassCastException.
 */
class AuthSettingsFragment : BaseAdFragment(), View.OnClickListener {

    lateinit var viewModel: SettingsViewModel
    @JvmField
    var binding: DualChoiceBinding? = null

    /**
     * Non-null only while a receiver is registered; registerAuthReceiver and
     * unregisterAuthReceiver test it so that at most one instance is registered at a time.
     */
    var authReceiver: AuthResultReceiver? = null

    /**
     * Ads, auto loading and native ads are all switched off for this page.
     */
    override fun shouldShowAds(): Boolean = false

    override fun shouldAutoLoad(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragment = parentFragment as DeviceSettingsFragment
        // falls back to the view model scoped to the parent fragment
        viewModel = fragment.viewModel
            ?: ViewModelProvider(parentFragment!!).get(SettingsViewModel::class.java)

        val binding = DualChoiceBinding.inflate(inflater, container, false)
        // Kept in the field so onViewCreated, updateFormState and onClick can reach the views;
        // onDestroyView sets it back to null.
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setDeviceType(SharedHolder.getBandManager().getDevice())
        binding.setDescription(getString(R.string.app_description))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver goes away with the view, so no auth result is delivered to this fragment
        // after its binding has been cleared.
        unregisterAuthReceiver()
        binding = null
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)

        // Posted to the main handler, so the deferred update runs in a later main-thread message,
        // after this method has returned.
        AppComponent.getMainComponent().mainHandler.post(DeferredUpdateRunnable(this, 0))

        // The two toggle cards are handled by onClick in this class; the other buttons get
        // AuthClickListener instances told apart by index.
        binding!!.buttonConnect.setOnClickListener(this)
        binding!!.buttonListen.setOnClickListener(this)

        binding!!.buttonPinInfo.setOnClickListener(AuthClickListener(this, 0))

        binding!!.buttonDevModeInfo.setOnClickListener(AuthClickListener(this, 1))

        binding!!.buttonAuth.setOnClickListener(AuthClickListener(this, 2))

        binding!!.buttonOpenApp.setOnClickListener(AuthClickListener(this, 3))

        // The theme and units data live in the parent's shared view model, so an observer is added
        // only when none is attached; if any observer already exists, this view adds none.
        if (!viewModel.theme.hasObservers()) {
            viewModel.theme.observe(viewLifecycleOwner, AuthObserver(this, 0))
        }

        if (!viewModel.units.hasObservers()) {
            viewModel.units.observe(viewLifecycleOwner, AuthObserver(this, 1))
        }

        binding!!.buttonScanInfo.setOnClickListener(AuthClickListener(this, 4))

    }

    /** After the watch was unpaired: the page reloads its state from the cleared settings. */
    fun clearAuthState() {
        viewModel.load()
    }

    /**
     * A second call while a receiver is held does nothing. RECEIVER_NOT_EXPORTED keeps other apps
     * from delivering this action to the receiver.
     */
    fun registerAuthReceiver() {
        if (authReceiver == null) {
            val isRegistered = AuthResultReceiver(0)
            // The receiver reaches the fragment only through a weak reference, so it does not keep
            // the fragment alive on its own.
            isRegistered.fragmentRef = WeakReference(this)
            authReceiver = isRegistered
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.example.watchapp.action.AUTH_RESULT")
            ContextCompat.registerReceiver(
                context!!, authReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Does nothing when no receiver is held.
     */
    fun unregisterAuthReceiver() {
        if (authReceiver != null) {
            context!!.unregisterReceiver(authReceiver)
            val receiver = authReceiver!!
            val reference: Reference<*>? = receiver.fragmentRef
            // The weak reference is cleared only while it still points at a fragment; the receiver
            // then drops it before the field is reset.
            if (reference != null && reference.get() != null) {
                receiver.fragmentRef.clear()
                receiver.fragmentRef = null
            }
            authReceiver = null
        }
    }

    /**
     * When isValid is false, a stored key that is empty or shorter than 4 characters shows the
     * error string; otherwise the error is cleared. The auth button is enabled only when isValid
     * is false, the key is non-empty and no error is shown. Example: key "abc" shows the error and
     * disables the button, "abcd" clears it and enables the button, and isValid true clears the
     * error and disables the button.
     */
    fun updateFormState(isValid: Boolean?) {
        val authKey: String? = MiBandSupport.getAuthKey(
            adManager
        )
        if (!(isValid!!)) {
            if (authKey!!.isEmpty() || authKey.length < 4) {
                binding!!.authKeyLayout.isErrorEnabled = true
                binding!!.authKeyLayout.error = getString(R.string.pref_default_value_authkey)
            } else {
                binding!!.authKeyLayout.isErrorEnabled = false
                binding!!.authKeyLayout.error = null
            }
        } else {
            binding!!.authKeyLayout.isErrorEnabled = false
            binding!!.authKeyLayout.error = null
        }
        binding!!.buttonAuth.isEnabled =
            (!(isValid) && authKey != null && !(authKey.isEmpty()) && !(binding!!.authKeyLayout.isErrorEnabled))
    }


    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = Com1_2.extends_
        // ignores a click that follows the previous one within two seconds
        if (2000L + lastClickTime <= currentTimeMillis || lastClickTime > currentTimeMillis) {
            // Com1_2.extends_ is the shared timestamp read above; it is updated only for clicks
            // that pass.
            Com1_2.extends_ = currentTimeMillis
            val isGranted: Boolean = adManager.isCooperationAuth()
            // The cast means the source view must be a MaterialCardView, as the two cards
            // registered in onViewCreated are.
            val viewId: Int = (v as MaterialCardView).id
            // Connect card: the toggle flips first and is rolled back afterwards if needed.
            // Turning it on without cooperation auth calls startAuthentication(true) and undoes
            // the check when that returns false; turning it off while authorised is refused and
            // the card is checked again.
            if (viewId == R.id.buttonConnect) {
                binding!!.checkConnect.isChecked = !(binding!!.checkConnect.isChecked)
                binding!!.buttonConnect.isChecked = binding!!.checkConnect.isChecked
                if ((binding!!.checkConnect.isChecked)) {
                    if (!(isGranted)) {
                        if (!((parentFragment as DeviceSettingsFragment).startAuthentication(true))) {
                            binding!!.checkConnect.isChecked = false
                            binding!!.buttonConnect.isChecked = false
                            return
                        }
                    }
                } else if ((isGranted)) {
                    binding!!.checkConnect.isChecked = true
                    binding!!.buttonConnect.isChecked = true
                    return
                }
            } else if (viewId == R.id.buttonListen) {
                binding!!.checkListen.isChecked = !(binding!!.checkListen.isChecked)
                binding!!.buttonListen.isChecked = binding!!.checkListen.isChecked
                if ((binding!!.checkListen.isChecked)) {
                    if ((isGranted)) {
                        if (!(AndroidNotificationListenerService.isNotificationAccessEnabled1())) {
                            binding!!.checkListen.isChecked = false
                            binding!!.buttonListen.isChecked = false
                            val activity = requireActivity()
                            val snackContainer: View = activity.findViewById<View>(R.id.snack_container)
                            val snackbar: Snackbar = Snackbar.make(
                                snackContainer,
                                snackContainer.resources.getText(R.string.settings), 0
                            )
                            snackbar.setAction(
                                R.string.infoUsageAccessSettings, ClickDispatcher(activity, 3)
                            )
                            SnackbarHelper.style(snackbar)
                            snackbar.show()
                            return
                        }
                        if (!((parentFragment as DeviceSettingsFragment).startAuthentication(false))) {
                            binding!!.checkListen.isChecked = false
                            binding!!.buttonListen.isChecked = false
                            return
                        }
                    }
                } else if (!(isGranted)) {
                    binding!!.checkListen.isChecked = true
                    binding!!.buttonListen.isChecked = true
                }
            }
        }
    }
}
