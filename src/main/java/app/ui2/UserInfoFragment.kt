/*
 * Edits the user profile on the device settings page: gender, birthday, height, weight and wearing
 * place. Values come from the parent's shared SettingsViewModel and are observed into the layout,
 * with observers and row click listeners indexed 0 to 4 in the same order. Results come back
 * through onActivityResult, which writes the view model, persists the value through adManager and
 * then calls sendUserInfo to start MiBandIntentService with the SET_USER_INFO action.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ads.BaseAdFragment
import app.ui.binding.FormInputsBinding
import app.core2.AppComponent
import app.core2.SharedHolder
import app.dialog3.DatePickerLifecycleObserver
import com.google.android.material.datepicker.MaterialDatePicker
import hu.selronia.quatedex.MiBandIntentService
import hu.selronia.quatedex.ui.main.DeviceSettingsFragment

class UserInfoFragment : BaseAdFragment() {

    lateinit var viewModel: SettingsViewModel
    @JvmField
    var binding: FormInputsBinding? = null

    override fun shouldShowAds(): Boolean = false

    override fun shouldAutoLoad(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val deviceSettingsFragment = parentFragment as DeviceSettingsFragment
        // falls back to the view model scoped to the parent fragment
        viewModel = deviceSettingsFragment.viewModel
            ?: ViewModelProvider(parentFragment!!).get(SettingsViewModel::class.java)
        val binding = FormInputsBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setDeviceType(SharedHolder.getBandManager().getDevice())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        val fragmentManager = parentFragmentManager

        // Only on recreation: lifecycle observers are not saved with state, so a date picker
        // restored by the fragment manager gets a new DatePickerLifecycleObserver.
        if (savedInstanceState != null) {
            val fragment = fragmentManager.findFragmentByTag("")
            if (fragment != null && fragment is MaterialDatePicker<*>) {
                fragment.lifecycle.addObserver(DatePickerLifecycleObserver(fragment))
            }
        }

        // Observers are bound to the view lifecycle, so they stop at onDestroyView and are added
        // again for each new view.
        viewModel.apply {
            userGender.observe(viewLifecycleOwner, ProfileObserver(this@UserInfoFragment, 0))
            userBirthday.observe(viewLifecycleOwner, ProfileObserver(this@UserInfoFragment, 1))
            userHeight.observe(viewLifecycleOwner, ProfileObserver(this@UserInfoFragment, 2))
            userWeight.observe(viewLifecycleOwner, ProfileObserver(this@UserInfoFragment, 3))
            wearingPlace.observe(viewLifecycleOwner, ProfileObserver(this@UserInfoFragment, 4))
        }

        binding!!.layoutGender.setOnClickListener(SettingClickListener(this, 0))
        binding!!.layoutBirthday.setOnClickListener(SettingClickListener(this, 1))
        binding!!.layoutHeight.setOnClickListener(SettingClickListener(this, 2))
        binding!!.layoutWeight.setOnClickListener(SettingClickListener(this, 3))
        binding!!.layoutWearingPlace.setOnClickListener(SettingClickListener(this, 4))

    }

    /**
     * Builds an explicit intent for MiBandIntentService that carries only the action;
     * onActivityResult calls this after each new profile value has been persisted.
     */
    fun sendUserInfo() {
        val intent = Intent(context, MiBandIntentService::class.java)
        intent.action = "com.example.quatedex.action.SET_USER_INFO"
        MiBandIntentService
            .startServiceOrStartForegroundService(
                context, intent
            )
    }

    /**
     * A cancelled result changes nothing, and request codes other than 2 to 6 are ignored. Each
     * handled case sets the view model first and persists that same value, so the stored
     * preference and the observed data agree before sendUserInfo runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                // Gender is stored under pref_user_gender as the string the bottom editor
                // returned.
                2 -> {
                    val s = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                    viewModel.userGender.value = s
                    adManager.putString("pref_user_gender", viewModel.userGender.value)
                    sendUserInfo()
                }
                3 -> {
                    // The picker hands the day's UTC midnight; the birthday is kept as that day's local midnight.
                    val longParcel = app.dialog3.DatePickerHelper.localMidnight(data!!.extras!!.getLong("com.example.watchapp.extra.RESULT_DATE_PICKER_VALUE"))
                    viewModel.userBirthday.value = longParcel
                    adManager.putLong("pref_user_birthday", viewModel.userBirthday.value)
                    sendUserInfo()
                }
                // Height arrives as text and is parsed to an int: for example "172" is stored as
                // 172 under pref_user_height. Text that is not a decimal integer makes
                // Integer.parseInt throw NumberFormatException.
                4 -> {
                    val number = data!!.getStringExtra(
                        "com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE"
                    )
                    viewModel.userHeight.value = Integer.parseInt(number)
                    adManager.putInt(
                        "pref_user_height",
                        viewModel.userHeight.value
                    )
                    sendUserInfo()
                }
                // Weight goes through the same parse and store steps as height, under
                // pref_user_weight.
                5 -> {
                    val number = data!!.getStringExtra(
                        "com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE"
                    )
                    viewModel.userWeight.value = Integer.parseInt(number)
                    adManager.putInt(
                        "pref_user_weight",
                        viewModel.userWeight.value
                    )
                    sendUserInfo()
                }
                // Wearing place is stored under pref_user_wearing_place as the returned string.
                6 -> {
                    val s = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                    viewModel.wearingPlace.value = s
                    adManager.putString("pref_user_wearing_place", viewModel.wearingPlace.value)
                    sendUserInfo()
                }
            }
        }
    }

}
