package hu.selronia.quatedex.ui.reminder

import app.ui3.ChipVisibilityObserver
import java.lang.ref.WeakReference

// The reminder editor's names for its notification-permission chip's observer (ChipVisibilityObserver mode 1).

internal var ChipVisibilityObserver.extraRef: WeakReference<*>?
    get() = switchRef
    set(value) {
        switchRef = value
    }

/** What the observer asks for the permission (a NotificationHelper). */
internal var ChipVisibilityObserver.helper: Any?
    get() = permissionSource
    set(value) {
        permissionSource = value
    }
