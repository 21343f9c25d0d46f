package hu.selronia.quatedex.ui.main

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.core2.PreferenceStore
import hu.selronia.quatedex.db.PreferenceDatabase
import app.ui3.ChipVisibilityObserver
import com.google.android.material.slider.Slider
import java.lang.ref.WeakReference

// The battery settings sheet's names for its permission chips' observer and the library members it
// calls under the release build's names.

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
