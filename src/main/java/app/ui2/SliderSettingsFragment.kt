/*
 * Shows the notification settings page, binding the parent DeviceSettingsFragment's shared
 * SettingsViewModel and the current device type into the layout, then attaching a label formatter
 * and a change listener to its slider.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ads.BaseAdFragment
import app.common.IndexedCallback
import app.ui.binding.NotificationSettingsBinding
import app.core2.AppComponent
import app.core2.SharedHolder
import hu.selronia.quatedex.ui.main.DeviceSettingsFragment

class SliderSettingsFragment : BaseAdFragment() {

    lateinit var viewModel: SettingsViewModel
    var binding: NotificationSettingsBinding? = null

    override fun shouldShowAds(): Boolean = false

    override fun shouldAutoLoad(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws ClassCastException if the parent fragment is not a DeviceSettingsFragment.
        val fragment = parentFragment as DeviceSettingsFragment
        // falls back to the view model scoped to the parent fragment
        viewModel = fragment.viewModel
            ?: ViewModelProvider(parentFragment!!).get(SettingsViewModel::class.java)

        val binding = NotificationSettingsBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        val deviceType = SharedHolder.getBandManager().getDevice()
        binding.setDeviceType(deviceType)
        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // stays alive.
        binding = null
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        // Both slider callbacks take this fragment; they are set after setupViewsNoTransition,
        // once the binding from onCreateView exists.
        binding!!.slider.setLabelFormatter(IndexedCallback(this, 4))
        binding!!.slider
            .addOnChangeListener(SliderChangeListener(this, 2))
    }

}
