/*
 * Hosts a data-binding layout in an ad-aware fragment with auto-loading, ads and native ads all
 * switched off. onCreateView inflates the binding and ties it to the view lifecycle, onViewCreated
 * passes setup on to initViews, and onDestroyView clears the binding.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ads.BaseAdFragment
import app.core2.SharedHolder
import quatedex.touch.settings.TouchSettingsViewModel
import app.ui.binding.BindingBase

class BindingFragment : BaseAdFragment() {
    override fun shouldAutoLoad() = false

    override fun shouldShowAds() = false

    override fun shouldShowNative() = false

    var binding: BindingBase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Creates the settings view model in the parent fragment's scope
        ViewModelProvider(parentFragment!!)[TouchSettingsViewModel::class.java]

        binding = BindingBase.inflate(inflater, container, false)
        // Using the view's lifecycle owner means bound LiveData stops updating once the view is
        // destroyed, even if the fragment itself is still alive.
        binding!!.lifecycleOwner = viewLifecycleOwner
        SharedHolder.instance.refresh()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view, savedInstanceState)
    }

}
