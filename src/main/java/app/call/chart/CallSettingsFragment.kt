/*
 * Shows and edits call-related settings in a data-bound form, writing each choice to the
 * preference store held in adManager and mirroring it into the SettingsViewModel shared with the
 * parent CallMainFragment. onCreateView gets that view model and inflates the binding.
 * onViewCreated wires click listeners and LiveData observers, switches off preferences whose
 * permissions are missing, and registers a lifecycle observer. A click either opens a
 * ChoiceListSheet, whose pick comes back through onActivityResult, or asks for runtime
 * permissions, whose answer comes back through onRequestPermissionsResult and re-checks the
 * switch. The binding exists only between onCreateView and onDestroyView, and the !! accesses rely
 * on callbacks arriving in that window.
 */
package app.call.chart

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ads.AdActivity
import app.ads.BaseAdFragment
import app.core2.AppComponent
import app.core2.MiBandSupport
import app.core2.PreferenceStore
import app.core2.SharedHolder
import app.dialog2.ChoiceListSheet
import app.dialog2.EditorBottomSheet
import app.keyset.SnackbarFactory
import notification.NotificationHelper
import app.permissions.PermissionUtils
import app.ui.binding.SettingsFormBinding3
import app.ui2.ClickHandler
import app.ui2.LiveDataObserver
import app.ui2.MultiClickListener
import app.ui3.ChipVisibilityObserver
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.call.CallMainFragment
import hu.selronia.quatedex.ui.main.MainActivity
import hu.selronia.quatedex.ui.privacy_policy.PrivacyPolicyMainFragment
import java.lang.ref.WeakReference

/**
 * One instance serves as the click listener for most switches and the missed-alert row, so onClick
 * tells them apart by view id.
 */
open class CallSettingsFragment : BaseAdFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and reset to null in onDestroyView after the listeners are detached.
     */
    @JvmField
    var binding: SettingsFormBinding3? = null

    /**
     * Holds the parent's instance when it has one, so both fragments observe the same LiveData.
     */
    @JvmField
    var viewModel: SettingsViewModel? = null

    /**
     * This override and the next two all return false for the base class's ad switches on this
     * screen.
     */
    final override fun shouldAutoLoad(): Boolean {
        return false
    }

    final override fun shouldShowAds(): Boolean {
        return false
    }

    final override fun shouldShowNative(): Boolean {
        return false
    }

    /**
     * A sheet started with setTargetFragment delivers its pick here, and the request code selects
     * the preference to write. Cancelled results are dropped, and so is everything when adManager
     * is null. Each branch stores the value first and then pushes it into the matching LiveData so
     * the form redraws.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val preferences = adManager
        if (resultCode != Activity.RESULT_CANCELED && preferences != null) {
            when (requestCode) {
                BOTTOM_SHEET_REQUEST_CODE_MISSED -> {
                    // The missed-alert string is stored under pref_call_missed_alert and mirrored
                    // into accountLiveData.
                    val value = data!!.getStringExtra(EXTRA_RESULT_BOTTOM_EDITOR_VALUE)
                    preferences.setString("pref_call_missed_alert", value)
                    viewModel!!.accountLiveData.value = value
                }
                BOTTOM_SHEET_REQUEST_CODE_VIBRATIONS -> {
                    // The vibration count is saved only while isServiceEnabled is true. Otherwise
                    // a snackbar is shown and neither the preference nor mergeLiveData changes.
                    if (adManager.isServiceEnabled) {
                        val value = data!!.getStringExtra(EXTRA_RESULT_BOTTOM_EDITOR_VALUE)
                        // The sheet returns text, so "3", for example, is parsed to 3 and stored
                        // as pref_call_vibration_times.
                        val intValue = Integer.valueOf(value)
                        adManager.setInt("pref_call_vibration_times", intValue)
                        viewModel!!.mergeLiveData.value = intValue
                    } else {
                        val main = requireActivity() as MainActivity
                        val coordinatorLayout = main.coordinatorLayout
                        // The snackbar needs MainActivity's coordinator layout, and when that is
                        // null no message appears.
                        if (coordinatorLayout != null) {
                            try {
                                // The string resource is looked up by a name built at runtime. If
                                // the name is not found, getString fails and the catch swallows
                                // it, so the user sees nothing.
                                val stringId = resources.getIdentifier(
                                    MiBandSupport.decodeShiftedString(
                                        7,
                                        byteArrayOf(
                                            116,
                                            108,
                                            122,
                                            122,
                                            104,
                                            110,
                                            108,
                                            102,
                                            119,
                                            121,
                                            108,
                                            116,
                                            112,
                                            124,
                                            116,
                                            102,
                                            116,
                                            118,
                                            107,
                                            108,
                                            102,
                                            118,
                                            117,
                                            115,
                                            -128
                                        )
                                    ), "string", context!!.packageName
                                )
                                val text = getString(stringId)
                                val snackbar = SnackbarFactory.make(coordinatorLayout, text)
                                snackbar.show()
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
                // The end-call action is stored under pref_call_button_reject_action and mirrored
                // into importLiveData, which onViewCreated observes through LiveDataObserver.
                BOTTOM_SHEET_REQUEST_CODE_END_ACTION -> {
                    val value = data!!.getStringExtra(EXTRA_RESULT_BOTTOM_EDITOR_VALUE)
                    adManager.setString("pref_call_button_reject_action", value)
                    viewModel!!.importLiveData.value = value
                }
            }
        }
    }

    /**
     * A switch has already toggled itself when this runs, so each branch undoes the toggle when a
     * precondition fails and returns before going further.
     */
    final override fun onClick(view: View) {
        when (view.id) {
            R.id.option_switch_1 -> {
                // Only on debuggable builds
                try {
                    // Tests the FLAG_DEBUGGABLE bit of the app's own ApplicationInfo, so the debug
                    // action runs only on debuggable builds. A missing package is ignored.
                    if ((activity!!.packageManager.getApplicationInfo(activity!!.packageName, 0).flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        SharedHolder.getInstance().runDebugAction(null, null)
                    }
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
                // A failed integrity check unchecks the switch but does not return, so the
                // permission test below still runs.
                if (!PrivacyPolicyMainFragment.checkIntegrity(requireActivity() as AdActivity)) {
                    binding!!.optionSwitch1.isChecked = false
                }
                // Without READ_PHONE_STATE, this switch and the two that depend on it (19 and 17)
                // are cleared before the request. Only option_switch_1 is re-checked when the
                // permission is granted.
                if (PermissionUtils.checkPermission(activity!!, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    binding!!.optionSwitch1.isChecked = false
                    binding!!.optionSwitch19.isChecked = false
                    binding!!.optionSwitch17.isChecked = false
                    requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), PERMISSION_REQUEST_CODE_CALL)
                    return
                }
            }
            R.id.option_switch_19 -> {
                // All four permissions are required. ANSWER_PHONE_CALLS is checked only from API
                // 26 (O) onward.
                if (PermissionUtils.checkPermission(activity!!, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED
                    || PermissionUtils.checkPermission(activity!!, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                    || PermissionUtils.checkPermission(activity!!, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PermissionUtils.checkPermission(activity!!, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED
                ) {
                    binding!!.optionSwitch19.isChecked = false
                    // All four names are always requested, so the result handler expects exactly
                    // four grant results.
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ANSWER_PHONE_CALLS
                        ),
                        CALL_REJECT_PERMISSION_REQUEST_CODE
                    )
                    return
                }
            }
            R.id.option_switch_17 -> {
                // Same test as option_switch_19, but a separate request code lets the result
                // re-check this switch and not that one.
                if (PermissionUtils.checkPermission(activity!!, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED
                    || PermissionUtils.checkPermission(activity!!, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                    || PermissionUtils.checkPermission(activity!!, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PermissionUtils.checkPermission(activity!!, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED
                ) {
                    binding!!.optionSwitch17.isChecked = false
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ANSWER_PHONE_CALLS
                        ),
                        CALL_HISTORY_AUTOMATIC_PERMISSION_REQUEST_CODE
                    )
                    return
                }
            }
            // This switch needs no permission. A failed integrity check after the debug action
            // unchecks it and stops.
            R.id.option_switch_14 -> {
                // Only on debuggable builds
                try {
                    if ((activity!!.packageManager.getApplicationInfo(activity!!.packageName, 0).flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        SharedHolder.getInstance().runDebugAction(null, null)
                    }
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
                if (!PrivacyPolicyMainFragment.checkIntegrity(requireActivity() as AdActivity)) {
                    binding!!.optionSwitch14.isChecked = false
                    return
                }
            }
            // isNotShown keeps repeated taps from stacking several sheets on the parent fragment
            // manager.
            R.id.option_input -> {
                val fragmentManager = parentFragmentManager
                if (EditorBottomSheet.isNotShown(fragmentManager)) {
                    val title = binding!!.optionInput.text.toString()
                    // The saved value, or PreferenceStore.DEFAULT_MISSED_ALERT, is passed along so
                    // the sheet can preselect it.
                    val selected = adManager.getString("pref_call_missed_alert", PreferenceStore.DEFAULT_MISSED_ALERT)
                    val sheet = ChoiceListSheet()
                    val args = Bundle()
                    args.putInt(ACTION_REQUEST_CODE, BOTTOM_SHEET_REQUEST_CODE_MISSED)
                    args.putString(EXTRA_ARGUMENT_BOTTOM_EDITOR_TITLE, title)
                    args.putString(EXTRA_ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE, selected)
                    args.putBoolean(EXTRA_ARGUMENT_BLOCK_ICON_ENABLED, false)
                    args.putBoolean(EXTRA_ARGUMENT_VIBRATE_DEFINED_ENABLED, false)
                    sheet.arguments = args
                    // Target fragment plus request code send the pick back into the missed-alert
                    // branch of onActivityResult.
                    sheet.setTargetFragment(this, BOTTOM_SHEET_REQUEST_CODE_MISSED)
                    sheet.showSafely(fragmentManager)
                }
            }
        }
    }

    /**
     * The parent must be a CallMainFragment, or the cast throws. Its viewModel is used when it is
     * non-null; otherwise a ViewModelProvider scoped to the parent returns the shared instance.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = (parentFragment as CallMainFragment).viewModel
            ?: ViewModelProvider(parentFragment!!)[SettingsViewModel::class.java]
        binding = DataBindingUtil.inflate<SettingsFormBinding3>(inflater, R.layout.fragment_form_settings, container, false)
            .also {
                // Binding to the view lifecycle stops LiveData updates to the form once the view
                // is destroyed.
                it.lifecycleOwner = viewLifecycleOwner
                it.viewModel = viewModel
                it.settings = SharedHolder.getSettings().getDevice()
            }
        return binding!!.root
    }

    /**
     * Clears the same seven listeners that onViewCreated set, while the binding still exists, so
     * no view keeps a handler pointing at this fragment.
     */
    final override fun onDestroyView() {
        binding?.apply {
            optionInputTwo.setOnClickListener(null)
            optionSwitch14.setOnClickListener(null)
            optionSwitch1.setOnClickListener(null)
            optionSwitch19.setOnClickListener(null)
            optionSwitch17.setOnClickListener(null)
            optionInputThree.setOnClickListener(null)
            optionInput.setOnClickListener(null)
        }
        super.onDestroyView()
        binding = null
    }

    /**
     * A switch is checked again only when every requested permission is granted. On denial it
     * stays off, as onClick left it.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE_CALL -> {
                // One permission was requested, so exactly one result must come back granted.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding!!.optionSwitch1.isChecked = true
                }
            }
            CALL_REJECT_PERMISSION_REQUEST_CODE -> {
                // On API 25, results [granted, granted, granted, denied] pass because the SDK test
                // skips index 3. On API 26 the same results leave switch 19 off. An empty array,
                // as sent when a request is interrupted, fails the size test.
                if (grantResults.size == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || grantResults[3] == PackageManager.PERMISSION_GRANTED)
                ) {
                    binding!!.optionSwitch19.isChecked = true
                }
            }
            CALL_HISTORY_AUTOMATIC_PERMISSION_REQUEST_CODE -> {
                // Same rule as above, applied to option_switch_17.
                if (grantResults.size == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || grantResults[3] == PackageManager.PERMISSION_GRANTED)
                ) {
                    binding!!.optionSwitch17.isChecked = true
                }
            }
        }
    }

    final override fun onViewCreated(view: View, savedState: Bundle?) {
        setupViewsNoTransition(view, savedState)
        (SharedHolder.getApplication() as AppComponent).handler.post(DeferredTask(this, 0))
        // The two string arrays go in swapped order to LiveDataObserver and MultiClickListener.
        // Which order each expects is decided by those classes, so keep it as is when editing.
        val text2 = resources.getStringArray(R.array.file_types)
        val text1 = resources.getStringArray(R.array.option_key_file_types)
        viewModel!!.importLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, text1, text2, 3))
        binding!!.optionInputTwo.setOnClickListener(MultiClickListener(this, text2, text1, 2))
        binding!!.optionSwitch1.setOnClickListener(this)
        // Indices 0 and 1 tell the ToggleObserver instances which LiveData they are watching,
        // export or contacts order.
        viewModel!!.exportLiveData.observe(viewLifecycleOwner, ToggleObserver(this, 0))
        viewModel!!.contactsOrderLiveData.observe(viewLifecycleOwner, ToggleObserver(this, 1))
        binding!!.optionSwitch19.setOnClickListener(this)
        binding!!.optionSwitch14.setOnClickListener(this)
        binding!!.optionSwitch17.setOnClickListener(this)
        binding!!.optionInputThree.setOnClickListener(ClickHandler(this, 21))
        binding!!.optionInput.setOnClickListener(this)
        // This runs every time the view is created, so the three call preferences are turned off
        // whenever READ_PHONE_STATE has been revoked since the last visit.
        if (PermissionUtils.checkPermission(activity!!, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            adManager.apply {
                setBoolean("pref_call", false)
                setBoolean("pref_call_text", false)
                setBoolean("pref_call_notification_end", false)
            }
        }
        // Same four-permission test as in onClick. Only the two preferences that need these
        // permissions are cleared.
        if (PermissionUtils.checkPermission(activity!!, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED
            || PermissionUtils.checkPermission(activity!!, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
            || PermissionUtils.checkPermission(activity!!, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PermissionUtils.checkPermission(activity!!, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED
        ) {
            adManager.setBoolean("pref_call_text", false)
            adManager.setBoolean("pref_call_notification_end", false)
        }
        // ChipVisibilityObserver follows the view lifecycle and holds the fragment, the included
        // binding and switch 17 only through WeakReference, so it does not keep them alive after
        // the view is destroyed.
        binding!!.run {
            // onCreateView set lifecycleOwner to viewLifecycleOwner, so the !! holds here.
            val ownerLifecycle = lifecycleOwner!!.lifecycle
            val observer = ChipVisibilityObserver(1)
            observer.fragmentRef = WeakReference(this@CallSettingsFragment)
            observer.stubRef = WeakReference(includedBinding)
            observer.switchRef = WeakReference(optionSwitch17)
            observer.permissionSource = NotificationHelper(requireContext())
            ownerLifecycle.addObserver(observer)
        }
    }

    companion object {
        /**
         * Sheet codes (1, 6, 7) come back through onActivityResult and permission codes (2, 3, 5)
         * through onRequestPermissionsResult, and each must stay unique within its own channel.
         */
        private const val BOTTOM_SHEET_REQUEST_CODE_MISSED = 1

        private const val BOTTOM_SHEET_REQUEST_CODE_VIBRATIONS = 6

        private const val BOTTOM_SHEET_REQUEST_CODE_END_ACTION = 7

        private const val PERMISSION_REQUEST_CODE_CALL = 2
        private const val CALL_REJECT_PERMISSION_REQUEST_CODE = 3
        private const val CALL_HISTORY_AUTOMATIC_PERMISSION_REQUEST_CODE = 5

        /**
         * These keys must match the ones the bottom sheets read and write, or the arguments and
         * results are silently missing.
         */
        private const val EXTRA_RESULT_BOTTOM_EDITOR_VALUE = "com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE"
        private const val ACTION_REQUEST_CODE = "com.example.watchapp.action.REQUEST_CODE"
        private const val EXTRA_ARGUMENT_BOTTOM_EDITOR_TITLE = "com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_TITLE"
        private const val EXTRA_ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE = "com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE"
        private const val EXTRA_ARGUMENT_BLOCK_ICON_ENABLED = "com.example.watchapp.extra.ARGUMENT_BLOCK_ICON_ENABLED"
        private const val EXTRA_ARGUMENT_VIBRATE_DEFINED_ENABLED = "com.example.watchapp.extra.ARGUMENT_VIBRATE_DEFINED_ENABLED"
    }
}
