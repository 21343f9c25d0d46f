package hu.selronia.quatedex.ui.workout

import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ads.BaseBottomSheetFragment
import app.ads.BaseViewModel
import app.chart.SliderChangeListener
import app.core2.PreferenceStore
import app.ui.binding.RangeSettingsBinding
import app.workout.chart.WorkoutSettingsViewModel
import com.google.android.material.slider.RangeSlider

// The workout settings sheet's names for its binding, the preference store, the sheet's setup and
// the library members it calls under the release build's names; each hands on to the real one.

internal var RangeSettingsBinding.viewModelRef: WorkoutSettingsViewModel?
    get() = viewModel
    set(value) {
        viewModel = value
    }

/** The heart rate range slider (low and high bound). */
internal val RangeSettingsBinding.heartRateSlider: RangeSlider
    get() = rangeSlider

internal fun PreferenceStore.getBooleanPreference(key: String, defaultValue: Boolean) = getBoolean(key, defaultValue)

internal fun PreferenceStore.setBooleanPreference(key: String, value: Boolean) = setBoolean(key, value)

internal fun PreferenceStore.getIntPreference(key: String, defaultValue: Int) = getInt(key, defaultValue)

internal fun PreferenceStore.setIntPreference(key: String, value: Int) = setInt(key, value)

/** BaseBottomSheetFragment.setupView. */
internal fun BaseBottomSheetFragment.initViews(view: View, savedInstanceState: Bundle?, viewModel: BaseViewModel) =
    setupView(view, savedInstanceState, viewModel)

/** RangeSlider.addOnChangeListener, with the listener's range handler. */
internal fun RangeSlider.throws_(listener: SliderChangeListener) = addOnChangeListener(listener.range)

/** NavController.getPreviousBackStackEntry: the screen the sheet was opened from. */
internal fun NavController.continue_(): NavBackStackEntry = previousBackStackEntry!!

/** NavBackStackEntry.getSavedStateHandle. */
internal fun NavBackStackEntry.extends_(): SavedStateHandle = savedStateHandle

/** SavedStateHandle.set, value first. */
internal fun SavedStateHandle.finally_(value: Any?, key: String) = set(key, value)
