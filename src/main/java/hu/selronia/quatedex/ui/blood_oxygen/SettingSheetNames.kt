package hu.selronia.quatedex.ui.blood_oxygen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.core2.PreferenceStore
import com.google.android.material.slider.Slider

// The blood oxygen settings sheet calls these library members under the release build's names; each
// hands on to the real member.

/** LiveData.hasObservers. */
internal fun LiveData<*>.super_(): Boolean = hasObservers()

/** MutableLiveData.setValue. */
internal fun <T> MutableLiveData<T>.strictfp_(value: T) {
    this.value = value
}

/** Slider.addOnChangeListener. */
internal fun Slider.throws_(listener: Slider.OnChangeListener) = addOnChangeListener(listener)

/** NavController.getPreviousBackStackEntry: the screen the sheet was opened from. */
internal fun NavController.continue_(): NavBackStackEntry = previousBackStackEntry!!

/** NavBackStackEntry.getSavedStateHandle. */
internal fun NavBackStackEntry.extends_(): SavedStateHandle = savedStateHandle

/** SavedStateHandle.set, value first. */
internal fun SavedStateHandle.finally_(value: Any?, key: String) = set(key, value)

// The sheet's view model holds untyped live data: its values are stored by their kind.

internal fun PreferenceStore.setString(key: String, value: Any?) = setString(key, value as String?)

internal fun PreferenceStore.setLong(key: String, value: Any?) = setLong(key, value as Long)

internal fun PreferenceStore.setInt(key: String, value: Any?) = setInt(key, value as Int)
