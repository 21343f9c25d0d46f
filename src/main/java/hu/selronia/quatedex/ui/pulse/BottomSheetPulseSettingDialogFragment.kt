/*
 * Edits pulse and heart-rate settings in a bottom sheet and writes them to the activity's settings
 * when the sheet is dismissed. The settings live as LiveData in a view model, which onViewCreated
 * ties to rows, a range slider and observers. Time pickers report back through onActivityResult,
 * and one of four request codes routes each result into its matching LiveData. canDismiss then
 * persists every value that exists. It also leaves flags in the previous back stack entry's saved
 * state, so the screen underneath can tell what changed.
 */
package hu.selronia.quatedex.ui.pulse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdActivity
import app.ads.BaseBottomSheetFragment
import app.ui.binding.SettingsBinding4
import app.ui.binding.TimePickerHelper
import app.core2.PreferenceStore
import app.core2.SharedHolder
import labels.SliderLabelFormatter
import app.chart.PulseSettingsViewModel
import app.chart.SettingClickListener
import app.chart.SettingObserver
import app.chart.SliderChangeListener

/**
 * Each code routes a picker result to one LiveData in onActivityResult; any other code is ignored.
 */
private const val REQUEST_CODE_START_TIME = 1
private const val REQUEST_CODE_END_TIME = 2
private const val REQUEST_CODE_HEART_RATE_START = 3
private const val REQUEST_CODE_HEART_RATE_END = 4

open class BottomSheetPulseSettingDialogFragment : BaseBottomSheetFragment() {
    lateinit var viewModel: PulseSettingsViewModel
    @JvmField
    var binding: SettingsBinding4? = null

    /**
     * Always returns true, so dismissal is never blocked. Nullable LiveData fields are skipped
     * when absent, but a present field with a null value throws on !!.
     */
    final override fun canDismiss(): Boolean {
        val settings = (requireActivity() as AdActivity).settings
        settings.setString("pref_pulse", viewModel.pulseMode.value)
        val startTime = viewModel.startTime
        if (startTime != null) {
            settings.setLong("pref_pulse_time_start", startTime.value!!)
        }
        val endTime = viewModel.endTime
        if (endTime != null) {
            settings.setLong("pref_pulse_time_end", endTime.value!!)
        }
        val newRateVisible = viewModel.enabled.value!!
        // Tells the caller whether any heart rate setting differs from the stored one
        var pulseHeartRateValuesChanged =
                settings.getBoolean(PreferenceStore.PREF_RATE, false) !=
                        (if ("OFF" == viewModel.pulseMode.value) false else newRateVisible)
        settings.setBoolean(
                PreferenceStore.PREF_RATE,
                if ("OFF" == viewModel.pulseMode.value) false else newRateVisible
        )
        val heartRateRange = viewModel.heartRateRange
        if (heartRateRange != null) {
            // Once a difference is found, later comparisons are skipped, but every value is still
            // written.
            if (!pulseHeartRateValuesChanged) {
                pulseHeartRateValuesChanged =
                        !(settings.getInt("pref_pulse_heart_rate_low", 62) == heartRateRange.value!![0]
                                && settings.getInt("pref_pulse_heart_rate_high", 102) == heartRateRange.value!![1])
            }
            settings.setInt("pref_pulse_heart_rate_low", heartRateRange.value!![0])
            settings.setInt("pref_pulse_heart_rate_high", heartRateRange.value!![1])
        }
        val heartRateStart = viewModel.heartRateStart
        if (heartRateStart != null) {
            if (!pulseHeartRateValuesChanged) {
                pulseHeartRateValuesChanged =
                        settings.getLong("pref_pulse_heart_rate_time_start", 28800000L) != heartRateStart.value!!
            }
            settings.setLong("pref_pulse_heart_rate_time_start", heartRateStart.value!!)
        }
        val heartRateEnd = viewModel.heartRateEnd
        if (heartRateEnd != null) {
            if (!pulseHeartRateValuesChanged) {
                pulseHeartRateValuesChanged =
                        settings.getLong("pref_pulse_heart_rate_time_end", 75600000L) != heartRateEnd.value!!
            }
            settings.setLong("pref_pulse_heart_rate_time_end", heartRateEnd.value!!)
        }
        val navController = NavHostFragment.findNavController(this)
        // Throws if there is no previous back stack entry. This flag is set to true on every
        // dismissal, whatever changed.
        navController.previousBackStackEntry!!.savedStateHandle.set(
                "pulse_setting_pulse_values_changed",
                true
        )
        // The heart-rate flag is only ever written as true here, never as false.
        if (pulseHeartRateValuesChanged) {
            navController.previousBackStackEntry!!.savedStateHandle
                    .set("pulse_setting_heart_rate_values_changed", true)
        }
        return true
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers leave the view model untouched.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_START_TIME -> {
                // Throws if the result has no data or no extras; a missing key reads as 0.
                val startTime = data!!.extras!!.getLong(
                        "com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE"
                )
                // This LiveData must exist, or !! throws.
                viewModel.startTime!!.setValue(startTime)
            }
            REQUEST_CODE_END_TIME -> {
                val endTime = data!!.extras!!.getLong(
                        "com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE"
                )
                viewModel.endTime!!.setValue(endTime)
            }
            REQUEST_CODE_HEART_RATE_START -> {
                val heartRateStart = data!!.extras!!.getLong(
                        "com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE"
                )
                viewModel.heartRateStart!!.setValue(heartRateStart)
            }
            REQUEST_CODE_HEART_RATE_END -> {
                val heartRateEnd = data!!.extras!!.getLong(
                        "com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE"
                )
                viewModel.heartRateEnd!!.setValue(heartRateEnd)
            }
            else -> {}
        }
    }

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Scoped to this sheet's own viewModelStore.
        viewModel = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
        )[PulseSettingsViewModel::class.java]
        binding = SettingsBinding4.inflate(inflater, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel
        // Shared constants come from SharedHolder rather than from this sheet's view model.
        val sharedViewModel = SharedHolder.getInstance().watchConstants
        binding!!.viewModelRef = sharedViewModel
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Observers use viewLifecycleOwner, so none fire after the binding is cleared here.
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first, before the time pickers and observers are wired up.
        setupView(
                view,
                savedInstanceState,
                viewModel
        )
        // Receives the saved state and the parent fragment manager, the same manager the time
        // pickers are shown in.
        TimePickerHelper.reattachListener(savedInstanceState, parentFragmentManager)
        // All observers are registered against viewLifecycleOwner and stop when the view is
        // destroyed.
        viewModel.modeLabel.observe(viewLifecycleOwner, SettingObserver(this, 0))
        viewModel.startTime!!.observe(viewLifecycleOwner,
                SettingObserver(this, 3)
        )
        viewModel.endTime!!.observe(viewLifecycleOwner, SettingObserver(this, 4))
        binding!!.startRow.setOnClickListener(SettingClickListener(this, 2))
        binding!!.endRow.setOnClickListener(SettingClickListener(this, 3))
        viewModel.enabledLabel.observe(viewLifecycleOwner, SettingObserver(this, 5))
        // heartRateRange must be non-null here, even though canDismiss allows it to be null.
        viewModel.heartRateRange!!.observe(viewLifecycleOwner,
                SettingObserver(this, 6)
        )
        binding!!.heartRateSlider.setLabelFormatter(SliderLabelFormatter(this, 11))
        // The slider is given the listener's range member rather than the listener itself.
        binding!!.heartRateSlider.addOnChangeListener(SliderChangeListener(this, 0).range)
        viewModel.heartRateStart!!.observe(viewLifecycleOwner,
                SettingObserver(this, 1)
        )
        viewModel.heartRateEnd!!.observe(viewLifecycleOwner,
                SettingObserver(this, 2)
        )
        binding!!.enabledRow.setOnClickListener(SettingClickListener(this, 0))
        binding!!.heartRateRow.setOnClickListener(SettingClickListener(this, 1))
        com.google.android.material.sidesheet.Com1_2.v(
                this,
                binding!!.lifecycleOwner!!.lifecycle,
                binding!!.sideSheet
        )
    }
}
