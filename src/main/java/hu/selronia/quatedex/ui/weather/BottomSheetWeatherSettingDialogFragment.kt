package hu.selronia.quatedex.ui.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdActivity
import app.ads.BaseBottomSheetFragment
import app.core2.PreferenceStore
import app.quatedex.observers.FragmentChangeObserver
import app.ui.binding.WatchFaceStyleBinding
import app.weather.ui.WeatherSettingDispatcher
import app.weather.ui.WeatherSettingsViewModel
import hu.selronia.quatedex.R
import weather.api.UnitSystem

/**
 * The weather settings sheet (navigation_bottom_sheet_weather_setting): provider, units and
 * location option, each a toggle group bound to WeatherSettingsViewModel; the choice is applied by
 * WeatherSettingDispatcher and stored when the sheet is dismissed.
 */
open class BottomSheetWeatherSettingDialogFragment : BaseBottomSheetFragment() {
    @JvmField
    var settingsViewModel: WeatherSettingsViewModel? = null
    @JvmField
    var binding: WatchFaceStyleBinding? = null

    /** Stores the chosen provider, unit system and location option, and tells the weather screen. */
    final override fun canDismiss(): Boolean {
        val settings = (requireActivity() as AdActivity).settings
        val viewModel = settingsViewModel!!
        settings.setString("pref_weather_provider", viewModel.providerLiveData.value as String)
        settings.setString("pref_weather_unit", (viewModel.unitSystem.value as UnitSystem).name)
        settings.setBoolean(PreferenceStore.LOCATION_ENABLED_KEY, viewModel.locationEnabled.value as Boolean)
        NavHostFragment.findNavController(this).previousBackStackEntry!!.savedStateHandle
                .set(WeatherMainFragment.KEY_SETTINGS_CHANGED, true)
        return true
    }

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        settingsViewModel = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
        )[WeatherSettingsViewModel::class.java]
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_weather_setting, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.mViewModel = settingsViewModel
        binding!!.invalidateAll()
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView(view, savedInstanceState, settingsViewModel)
        settingsViewModel!!.providerIconLiveData.observe(viewLifecycleOwner, WeatherSettingDispatcher(this, 0))
        settingsViewModel!!.unitLabel.observe(viewLifecycleOwner, WeatherSettingDispatcher(this, 1))
        settingsViewModel!!.locationIcon.observe(viewLifecycleOwner, WeatherSettingDispatcher(this, 2))
        // The auto-update dialog (the map option's) reports a refused location here: the sheet explains the background permission.
        NavHostFragment.findNavController(this).getBackStackEntry(R.id.navigation_bottom_sheet_weather_setting).savedStateHandle
                ?.getLiveData<Boolean>("weather_setting_auto_update_value_changed")
                ?.let { it.observe(viewLifecycleOwner, FragmentChangeObserver(this, it, 2)) }
    }
}
