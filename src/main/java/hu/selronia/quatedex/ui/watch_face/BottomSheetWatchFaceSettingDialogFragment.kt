/*
 * Lets the user set the upload speed, the upload method, and the quality and locale for tbwf
 * output, all through LiveData in a WatchFaceViewModel scoped to this sheet. The sliders write
 * directly into the view model. The locale comes back from WatchFaceEditorActivity as request code
 * 2. Nothing is saved while the user edits. canDismiss copies every value that is set into the
 * host activity's settings, and values never set leave their stored preferences as they were.
 */
package hu.selronia.quatedex.ui.watch_face

import app.ads.AdActivity
import app.ads.BaseBottomSheetFragment
import app.chart.SliderChangeListener
import app.ui2.DispatchObserver
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import core.AppServices
import app.ui.binding.WatchFaceSettingsBinding2 as WatchFaceSettingsBinding
import hu.selronia.quatedex.R
import kotlin.math.roundToInt

class BottomSheetWatchFaceSettingDialogFragment : BaseBottomSheetFragment() {

    lateinit var viewModel: WatchFaceViewModel
    @JvmField
    var binding: WatchFaceSettingsBinding? = null

    /**
     * Each preference is written only when its LiveData holds a value, and the method always
     * allows dismissal. The cast requires the host to be an AdActivity. Quality is saved rounded
     * to one decimal: 0.86 gives Math.round(8.6) = 9, and 9 / 10.0f = 0.9.
     */
    override fun canDismiss(): Boolean {
        val preferences = (requireActivity() as AdActivity).getSettings()
        if (viewModel.uploadSpeed.value != null) {
            preferences.setLong(
                "pref_watch_face_upload_speed",
                viewModel.uploadSpeed.value!!
            )
        }

        if (viewModel.uploadMethod.value != null) {
            preferences.setString(
                "pref_watch_face_upload_method",
                viewModel.uploadMethod.value!!
            )
        }

        if (viewModel.tbwfQuality.value != null) {
            preferences.setFloat(
                "pref_watch_face_tbwf_quality",
                Math.round(viewModel.tbwfQuality.value!! * 10.0f) / 10.0f
            )
        }

        if (viewModel.tbwfLocale.value != null) {
            preferences.setString(
                "pref_watch_face_tbwf_locale",
                viewModel.tbwfLocale.value!!
            )
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled result is ignored. Any other result with code 2 must carry data, or the !!
        // throws; the value read may still be null.
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                // Locale picked in the editor
                2 -> {
                    val value = data!!.getStringExtra("app.example.extra.RESULT_BOTTOM_EDITOR_VALUE")
                    viewModel.tbwfLocale.value = value
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this sheet, so its values last only while the sheet does, until canDismiss
        // saves them.
        viewModel = ViewModelProvider(this)[WatchFaceViewModel::class.java]
        binding = DataBindingUtil.inflate(inflater, R.layout.watch_face_settings, container, false)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.setViewModel(viewModel)

        // Passes the app-wide lift-wrist device state into the layout.
        binding!!.setDeviceLiftWrist(AppServices.getInstance().deviceLiftWrist)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Unlike the color sheet, this sheet passes its view model to setupView.
        super.setupView(view, savedInstanceState, viewModel)

        // An empty observer still counts as active, so state stays active for the view's lifetime.
        viewModel.state.observe(viewLifecycleOwner) { }
        // The checked upload-method button picks the method that canDismiss saves.
        viewModel.uploadMethodId.observe(viewLifecycleOwner, DispatchObserver(this, 13))
        // The label uses the same one-decimal rounding that canDismiss applies, so 0.86 appears as
        // 0.9, which is the value that will be saved.
        binding!!.qualitySlider.setLabelFormatter { value -> "${(value * 10).roundToInt() / 10F}" }
        // Stores the raw slider value; rounding happens only when the value is saved.
        binding!!.qualitySlider.addOnChangeListener { _, value, _ ->
            viewModel.tbwfQuality.value = value
        }
        binding!!.uploadSpeedSlider.setLabelFormatter { value -> "$value" }
        // The upload speed slider runs opposite to the speed it stores (its binding shows 150 less the speed).
        binding!!.uploadSpeedSlider.addOnChangeListener(SliderChangeListener(this, 3))
        // Opens the editor activity; its result returns to onActivityResult under request code 2.
        binding!!.localeButton.setOnClickListener {
            val intent = Intent(
                context,
                WatchFaceEditorActivity::class.java
            )
            startActivityForResult(intent, 2)
        }
    }
}
