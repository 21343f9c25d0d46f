package hu.selronia.quatedex.ui.main

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewStubProxy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.core2.PreferenceStore
import app.ui.binding.SettingsFormBinding
import hu.selronia.quatedex.db.PreferenceDatabase
import app.ui3.ChipVisibilityObserver
import com.google.android.material.slider.Slider
import java.lang.ref.WeakReference

// The battery settings sheet's names for the views of bottom_sheet_battery_setting_dialog, its
// permission chips' observer and the library members it calls under the release build's names.

/** The first slider: the battery level (percent) that raises the low-battery notice. */
internal val SettingsFormBinding.batteryLevelSlider: Slider
    get() = slider

/** The second slider: the notice's repeat interval in hours. */
internal val SettingsFormBinding.repeatIntervalSlider: Slider
    get() = secondSlider

/** The stub of the notification permission chips. */
internal val SettingsFormBinding.chipsStub: ViewStubProxy
    get() = stub

internal var ChipVisibilityObserver.bindingRef: WeakReference<*>?
    get() = stubRef
    set(value) {
        stubRef = value
    }

/** What the observer asks for the permission (a NotificationHelper in the battery sheet's mode 1). */
internal var ChipVisibilityObserver.scheduler: Any?
    get() = permissionSource
    set(value) {
        permissionSource = value
    }

/** The database the preferences are kept in: the sheet writes its settings there in one batch. */
internal val PreferenceStore.store: PreferenceDatabase
    get() = PreferenceDatabase.INSTANCE!!

/** MainActivity.coordinatorLayout, called as its getter. */
internal fun MainActivity.getCoordinatorLayout(): CoordinatorLayout? = coordinatorLayout

/** Slider.addOnChangeListener. */
internal fun Slider.throws_(listener: Slider.OnChangeListener) = addOnChangeListener(listener)

/** Lifecycle.addObserver. */
internal fun Lifecycle.throws_(observer: LifecycleObserver) = addObserver(observer)
