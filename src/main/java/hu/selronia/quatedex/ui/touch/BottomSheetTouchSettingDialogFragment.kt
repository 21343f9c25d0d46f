/*
 * Shows a bottom sheet with a slider bound to IntervalState, whose detectionTime is saved as the
 * touch detection time preference when the sheet is about to close. Dismissal is refused while
 * that value is null. The slider gets its label formatter and change listener only after setupView
 * has run.
 */
package hu.selronia.quatedex.ui.touch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.ads.AdActivity
import app.ads.BaseBottomSheetFragment
import app.ui.binding.SliderDialogBinding
import formatters.ListenerRegistry
import app.chart.SliderChangeListener
import quatedex.touch.settings.IntervalState

class BottomSheetTouchSettingDialogFragment : BaseBottomSheetFragment() {
    lateinit var viewModel: IntervalState
    var binding: SliderDialogBinding? = null
    /**
     * A non-null detectionTime is written to settings and dismissal is allowed; a null value
     * blocks dismissal and nothing is written.
     */
    override fun canDismiss(): Boolean {
        val settings = (requireActivity() as AdActivity).settings
        if (viewModel.detectionTime.getValue() != null) {
            settings.setLong(
                "pref_touch_detection_time",
                (viewModel.detectionTime.getValue() as Long)
            )
        } else {
            return false
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(IntervalState::class)
        binding = SliderDialogBinding.inflate(inflater, container, false, null)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.setViewModel(viewModel)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView() so the binding is not kept past the view's lifetime.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupView runs before the slider listeners are attached, using the viewModel created in
        // onCreateView.
        setupView(view, savedInstanceState, viewModel)
        binding!!.slider.setLabelFormatter(ListenerRegistry(this, 17))
        binding!!.slider.addOnChangeListener(SliderChangeListener(this, 1))
    }
}
