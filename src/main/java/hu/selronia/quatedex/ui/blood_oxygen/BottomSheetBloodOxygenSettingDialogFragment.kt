/*
 * Shows a bottom-sheet form whose mode, start time, end time and interval live in a
 * BloodOxygenSettingsViewModel bound into a SliderFormBinding. onCreateView must run before
 * onViewCreated, because it assigns the lateinit viewModel and the binding that onViewCreated then
 * wires to observers, click listeners and the slider. Time picker results come back through
 * onActivityResult, where request code 1 sets the start time and 2 the end time. canDismiss copies
 * the view model values into the activity's PreferenceStore, flags the previous back stack entry,
 * and returns true.
 */
package hu.selronia.quatedex.ui.blood_oxygen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ads.AdActivity
import app.ads.BaseBottomSheetFragment
import app.ui.binding.SliderFormBinding
import app.ui.binding.TimePickerHelper
import app.bloodoxygen.BloodOxygenSettingsViewModel
import app.bloodoxygen.SettingClickListener
import app.bloodoxygen.SettingDialogObserver
import app.chart.SliderChangeListener
import app.ui4.TaskBridge
import app.core2.PreferenceStore
import app.core2.SharedHolder

open class BottomSheetBloodOxygenSettingDialogFragment : BaseBottomSheetFragment() {

    /**
     * Non-null only from onCreateView to onDestroyView, so the !! accesses rely on being called
     * within that span.
     */
    @JvmField
    var binding: SliderFormBinding? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BloodOxygenSettingsViewModel

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // survives view recreation and configuration changes.
        viewModel = ViewModelProvider(this).get(BloodOxygenSettingsViewModel::class.java)
        binding = SliderFormBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, the layout's binding expressions can observe the view
        // model's LiveData and stop when the view is destroyed.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel
        SharedHolder.getInstance().getDevice()
        return binding!!.getRoot()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the view hierarchy is not held after the view is gone, even while
        // the fragment lives on.
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView(view, savedInstanceState, viewModel)

        TimePickerHelper.reattachListener(savedInstanceState, parentFragmentManager)

        viewModel.modeLabel.observe(viewLifecycleOwner, SettingDialogObserver(this, 0))

        // The start and end times are observed only when their hasObservers() check returns false;
        // otherwise the dialog gets no updates for them.
        if(!viewModel.startTime!!.hasObservers()){
            viewModel.startTime!!.observe(viewLifecycleOwner, SettingDialogObserver(this, 1))
        }
        if(!viewModel.endTime!!.hasObservers()) {
            viewModel.endTime!!.observe(viewLifecycleOwner, SettingDialogObserver(this, 2))
        }
        binding!!.secondInput.setOnClickListener(SettingClickListener(this, 0))
        binding!!.inputValue.setOnClickListener(SettingClickListener(this, 1))

        viewModel.intervalMinutes.observe(viewLifecycleOwner, SettingDialogObserver(this, 3))

        binding!!.slider.setLabelFormatter(TaskBridge(this, 25))
        binding!!.slider.addOnChangeListener(SliderChangeListener(this, 4))
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the view model unchanged, and any other result code counts as
        // a chosen time.
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
            }
            else -> when (requestCode) {
                // Both branches read the same Long extra. Other request codes are ignored, and a
                // result without extras throws from the !! operators.
                1 -> viewModel.startTime!!.setValue(data!!.extras!!.getLong("com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE"))
                2 -> viewModel.endTime!!.setValue(data!!.extras!!.getLong("com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE"))
                else -> {
                }
            }
        }
    }

    final override fun canDismiss(): Boolean {
        // The cast throws ClassCastException if the hosting activity is not an AdActivity.
        val settings: PreferenceStore = (requireActivity() as AdActivity).settings
        settings.setString("pref_blood_oxygen", viewModel.modeKey.value as String?)
        // The let only skips a null LiveData. A null value inside it fails the cast to Long.
        viewModel.startTime?.let { settings.setLong("pref_blood_oxygen_time_start", it.value as Long) }
        viewModel.endTime?.let { settings.setLong("pref_blood_oxygen_time_end", it.value as Long) }
        settings.setInt("pref_blood_oxygen_time_interval", viewModel.intervalMinutes.value as Int)
        // The flag lets the screen underneath see that the settings were written. The !! throws if
        // there is no previous entry.
        findNavController().previousBackStackEntry!!.savedStateHandle["blood_oxygen_setting_values_changed"] = true
        return true
    }
}
