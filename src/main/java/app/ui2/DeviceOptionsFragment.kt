/*
 * Binds a settings form to a SettingsViewModel taken from the parent DeviceSettingsFragment, and
 * sends each confirmed change to MiBandIntentService. onCreateView must run first: it fills the
 * viewModel and binding fields, which onViewCreated then reads with !! to attach LiveData
 * observers, click listeners and slider handlers. Each helper object gets this fragment plus an
 * integer index that tells instances of the same class apart. Values picked in editors come back
 * through onActivityResult: each one is written into the matching LiveData, stored through
 * adManager under a preference key, and then sent to the service as an intent action.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ads.BaseAdFragment
import app.core2.SharedHolder
import app.ui.binding.SettingsFormBinding2
import app.ui.binding.TimePickerHelper
import formatting.ValueLabelFormatter
import hu.selronia.quatedex.MiBandIntentService
import hu.selronia.quatedex.ui.main.DeviceSettingsFragment
import app.info.TypedDelegate as SliderLabelFormatter
import java.util.concurrent.atomic.AtomicReference

class DeviceOptionsFragment : BaseAdFragment() {

    /**
     * Public so the helper listeners that receive this fragment can reach them; onCreateView
     * assigns this field.
     */
    @JvmField
    var viewModel: SettingsViewModel? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField
    var binding: SettingsFormBinding2? = null

    /**
     * All three base-class hooks answer false for this fragment.
     */
    override fun shouldAutoLoad(): Boolean = false
    override fun shouldShowNative(): Boolean = false
    override fun shouldShowAds(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws if the parent is missing or is not a DeviceSettingsFragment, so this
        // fragment must only be hosted inside one.
        viewModel = (parentFragment as DeviceSettingsFragment).viewModel

        // Fall back to the view model scoped to the parent fragment
        if (viewModel == null) {
            // Scoping to the parent fragment hands every child of that parent the same
            // SettingsViewModel instance.
            viewModel = ViewModelProvider(parentFragment!!)[SettingsViewModel::class.java]
        }
        val dataBound = SettingsFormBinding2.inflate(
            inflater,
            container,
            false
        )
        binding = dataBound
        // With the view's lifecycle owner set, LiveData bound in the layout updates only while the
        // view exists.
        dataBound.lifecycleOwner = viewLifecycleOwner
        dataBound.setViewModel(viewModel)
        dataBound.device = SharedHolder.second().errors()
        return dataBound.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance itself survives.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)

        // Receives the saved state and the parent fragment manager, so it can work with pickers
        // that outlive a configuration change.
        TimePickerHelper.reattachListener(savedInstanceState, parentFragmentManager)

        // Both !! rely on onCreateView having already assigned the fields.
        val viewModel = viewModel!!
        val bnd = binding!!

        if (SharedHolder.second().errors().isWatchMiBand1()) {
            // Resource names are built from the locale, so for locale "en" the key is
            // "pref_language_watch_values_en". getIdentifier returns 0 when no such array exists,
            // and getStringArray(0) then throws, so both arrays must exist for every locale this
            // branch can see.
            val languageWatchValuesKey = "pref_language_watch_values_" + SharedHolder.second().errors().locale()
            val languageWatchValuesResId = resources.getIdentifier(languageWatchValuesKey, "array", context!!.packageName)
            val languageWatchTranslationValues = resources.getStringArray(languageWatchValuesResId)
            val languageWatchValuesKeyTranslation = "pref_language_watch_" + SharedHolder.second().errors().locale()
            val languageWatchValuesKeyTranslationResId = resources.getIdentifier(languageWatchValuesKeyTranslation, "array", context!!.packageName)
            val languageWatchValuesKeyTranslationValues = resources.getStringArray(languageWatchValuesKeyTranslationResId)

            // The observer receives the values array first and the translations second; the click
            // listener below takes the same two arrays in the opposite order.
            viewModel.languageDevice.observe(
                viewLifecycleOwner,
                LiveDataObserver(this, languageWatchTranslationValues, languageWatchValuesKeyTranslationValues, 0)
            )

            bnd.languageItem.setOnClickListener(
                MultiClickListener(this, languageWatchValuesKeyTranslationValues, languageWatchTranslationValues, 0)
            )
        }
        // The integer argument picks which setting a shared observer or listener class handles, so
        // each index must stay unique within its class.
        viewModel.clockMode.observe(viewLifecycleOwner, SettingsValueObserver(this, 0))
        bnd.distanceUnitItem.setOnClickListener(SettingsClickListener(this, 0))
        bnd.optionButton.setOnClickListener(SettingsClickListener(this, 1))

        if (SharedHolder.second().errors().requiresPrettySlider()) {
            val whiteList = SharedHolder.second().errors().adjustWhiteList()
            // The slider range comes from the white list's ends, and the step from its first gap.
            // For example, [5, 10, 15, 20] gives a range of 5 to 20 with step 5. This only lines
            // up if the list has at least two entries and even spacing.
            bnd.stepSlider.valueFrom = whiteList[0].toFloat()
            bnd.stepSlider.valueTo = whiteList[whiteList.size - 1].toFloat()
            bnd.stepSlider.stepSize = (whiteList[1] - whiteList[0]).toFloat()
            bnd.stepSlider.setLabelFormatter(ValueLabelFormatter(this, 3))
            bnd.stepSlider.addOnSliderTouchListener(ActionTarget(this, 0))
        }

        viewModel.liftWristMode.observe(viewLifecycleOwner, SettingsValueObserver(this, 1))
        // Each SettingObserver gets its own holder, starting at null, that persists across its
        // callbacks.
        val observableHaptic = AtomicReference<Any?>(null)
        viewModel.hapticAlerts.observe(viewLifecycleOwner, SettingObserver(this, observableHaptic, 0))
        viewModel.liftWristStart.observe(viewLifecycleOwner, SettingsValueObserver(this, 2))
        viewModel.liftWristEnd.observe(viewLifecycleOwner, SettingsValueObserver(this, 3))
        bnd.liftWristStartItem.setOnClickListener(SettingsClickListener(this, 2))
        bnd.liftWristEndItem.setOnClickListener(SettingsClickListener(this, 3))

        viewModel.sedentaryMode.observe(viewLifecycleOwner, SettingsValueObserver(this, 4))
        val observableBattery = AtomicReference<Any?>(null)
        viewModel.batteryAlerts.observe(viewLifecycleOwner, SettingObserver(this, observableBattery, 1))
        // SliderLabelFormatter is an import alias for TypedDelegate.
        bnd.valueSlider.setLabelFormatter(SliderLabelFormatter(this, 3))
        bnd.valueSlider.addOnSliderTouchListener(ActionTarget(this, 1))
        viewModel.sedentaryStart.observe(viewLifecycleOwner, SettingsValueObserver(this, 5))
        viewModel.sedentaryEnd.observe(viewLifecycleOwner, SettingsValueObserver(this, 6))
        bnd.sedentaryStartItem.setOnClickListener(SettingsClickListener(this, 4))
        bnd.sedentaryEndItem.setOnClickListener(SettingsClickListener(this, 5))
        bnd.sedentaryOptionButton.setOnClickListener(SettingsClickListener(this, 6))

        com.google.android.material.sidesheet.Com1_2.v(this, bnd.lifecycleOwner!!.lifecycle, bnd.scrollContainer)
    }

    /**
     * Shared by the sedentary start and end results, which both send the same action after their
     * value is stored.
     */
    fun sendSedentarySetting() {
        val intent = Intent(context, MiBandIntentService::class.java)
        intent.action = "com.example.quatedex.action.SET_SEDENTARY"
        MiBandIntentService.start(context, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 0 is Activity.RESULT_CANCELED, so every other result code goes on to the request-code
        // switch.
        if (resultCode != 0) {
            // Request codes 1 and 2 come from string editors; 3 to 6 come from time pickers.
            when (requestCode) {
                1 -> {
                    // data must be non-null; if the extra is absent, getStringExtra yields null
                    // and null is stored.
                    val value = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                    // Setting value on the main thread updates the LiveData at once, so the read
                    // on the next line returns this same string.
                    viewModel!!.languageDevice.value = value
                    adManager.putString(
                        "pref_language_device",
                        viewModel!!.languageDevice.value as String?
                    )
                    val intent = Intent(context, MiBandIntentService::class.java)
                    intent.action = "com.example.quatedex.action.SET_LANGUAGE"
                    MiBandIntentService.start(context, intent)
                }
                2 -> {
                    val value = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                    viewModel!!.clockMode.value = value
                    adManager.putString(
                        "pref_device_distance_unit",
                        viewModel!!.clockMode.value as String?
                    )

                    val intent = Intent(context, MiBandIntentService::class.java)
                    intent.action = "com.example.quatedex.action.SET_DISTANCE_UNIT"
                    MiBandIntentService.start(context, intent)
                }
                3 -> {
                    // getLong returns 0 when the extra is missing, so an absent time is stored as
                    // 0.
                    val value: Long = data!!.extras!!.getLong("com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE")
                    viewModel!!.liftWristStart.value = value
                    adManager.putLong(
                        "pref_device_lift_wrist_time_start",
                        viewModel!!.liftWristStart.value as Long?
                    )

                    // The application context keeps the service start from depending on this
                    // fragment's host.
                    val applicationContext = context!!.applicationContext
                    val intent = androidx.fragment.app.com7_2.default__2(
                        applicationContext,
                        MiBandIntentService::class.java,
                        "com.example.quatedex.action.SET_LIFT_WRIST"
                    )
                    // Restricting the intent to this app's own package means only this app can
                    // receive it.
                    intent.setPackage(applicationContext.packageName)
                    MiBandIntentService.start(applicationContext, intent)
                }
                4 -> {
                    val value: Long = data!!.extras!!.getLong("com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE")
                    viewModel!!.liftWristEnd.value = value
                    adManager.putLong(
                        "pref_device_lift_wrist_time_end",
                        viewModel!!.liftWristEnd.value as Long?
                    )

                    val applicationContext = context!!.applicationContext
                    // The end time sends the same SET_LIFT_WRIST action as the start time.
                    val intent = androidx.fragment.app.com7_2.default__2(
                        applicationContext,
                        MiBandIntentService::class.java,
                        "com.example.quatedex.action.SET_LIFT_WRIST"
                    )
                    intent.setPackage(applicationContext.packageName)
                    MiBandIntentService.start(applicationContext, intent)
                }
                5 -> {
                    val value: Long = data!!.extras!!.getLong("com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE")
                    viewModel!!.sedentaryStart.value = value
                    adManager.putLong(
                        "pref_device_sedentary_time_start",
                        viewModel!!.sedentaryStart.value as Long?
                    )

                    // The start time goes into the view model and adManager before the service is
                    // asked to apply it.
                    sendSedentarySetting()
                }
                6 -> {
                    val value: Long = data!!.extras!!.getLong("com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE")
                    viewModel!!.sedentaryEnd.value = value
                    adManager.putLong(
                        "pref_device_sedentary_time_end",
                        viewModel!!.sedentaryEnd.value as Long?
                    )

                    // Like the start time, the end time is stored first and then sent through the
                    // shared helper.
                    sendSedentarySetting()
                }
            }
        }
    }
}
