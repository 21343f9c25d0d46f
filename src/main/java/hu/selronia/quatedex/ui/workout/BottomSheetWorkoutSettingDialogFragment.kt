/*
 * Bottom sheet for editing workout heart-rate settings through a view model scoped to the sheet,
 * with the values saved to the preference store when the sheet is dismissed. onCreateView builds
 * the model and binding, and onViewCreated ties observers and slider listeners to the view
 * lifecycle. canDismiss saves the zones flag and bounds, then sends a true under the key that
 * WorkoutMainFragment watches on its back stack entry when either value changed.
 */
package hu.selronia.quatedex.ui.workout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdActivity
import app.ads.BaseBottomSheetFragment
import app.chart.SliderChangeListener
import app.core2.PreferenceStore
import app.ui.binding.RangeSettingsBinding
import util.ListenerRegistry
import app.workout.chart.WorkoutSettingObserver
import app.workout.chart.WorkoutSettingsViewModel

class BottomSheetWorkoutSettingDialogFragment : BaseBottomSheetFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    var _binding: RangeSettingsBinding? = null

    private val binding get() = _binding!!
    lateinit var viewModel: WorkoutSettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the sheet's own store, so this settings model lives and dies with the sheet, not
        // the activity.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[WorkoutSettingsViewModel::class.java]

        _binding = RangeSettingsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // The sheet's model: inside apply, a bare viewModel names the binding's own (still empty) field.
            viewModelRef = this@BottomSheetWorkoutSettingDialogFragment.viewModel
        }
        return binding.root
    }

    override fun canDismiss(): Boolean {
        val preferenceStore = (requireActivity() as AdActivity).settings
        // Read before the write below so the old and new flags can be compared; false is assumed
        // when nothing was stored.
        val heartRateZonesEnabledPreviously = preferenceStore.getBooleanPreference(PreferenceStore.PREF_KEY, false)
        val heartRateZonesEnabledNow = viewModel.heartRateZonesEnabled.value as Boolean
        val shouldRefresh = heartRateZonesEnabledPreviously != heartRateZonesEnabledNow

        preferenceStore.setBooleanPreference(PreferenceStore.PREF_KEY, heartRateZonesEnabledNow)
        (viewModel.heartRateBounds?.value as IntArray?)?.let { bounds ->
            val heartRateLow = preferenceStore.getIntPreference("pref_workout_heart_rate_low", 72)
            val heartRateHigh = preferenceStore.getIntPreference("pref_workout_heart_rate_high", 142)
            // Example: the stored values 72 and 142 (the defaults when unset) against bounds [72,
            // 150] give true, because the high value differs.
            val heartRateZonesBoundsChanged = heartRateLow != bounds[0] || heartRateHigh != bounds[1]
            // Shadows the outer flag, folding a zones toggle and a bounds change into one refresh
            // decision; the signal below is only sent when bounds are present.
            val shouldRefresh = shouldRefresh || heartRateZonesBoundsChanged
            preferenceStore.setIntPreference("pref_workout_heart_rate_low", bounds[0])
            preferenceStore.setIntPreference("pref_workout_heart_rate_high", bounds[1])
            if (shouldRefresh) {
                // Tell the previous screen that the heart rate settings changed
                NavHostFragment.findNavController(this).continue_().extends_().finally_(true, "workout_setting_heart_rate_values_changed")
            }
        }
        // Always true, so saving never blocks dismissal.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view, savedInstanceState, viewModel)

        // Both observers are bound to viewLifecycleOwner, so they are removed with the view before
        // the binding is cleared.
        viewModel.selectedOption.observe(viewLifecycleOwner, WorkoutSettingObserver(this, 0))

        viewModel.heartRateBounds.observe(viewLifecycleOwner, WorkoutSettingObserver(this, 1))

        binding.heartRateSlider.setLabelFormatter(ListenerRegistry(this, 19))

        binding.heartRateSlider.throws_(SliderChangeListener(this, 2))
    }
}
