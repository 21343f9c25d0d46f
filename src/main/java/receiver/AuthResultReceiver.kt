package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import anim.AnimUtils
import hu.selronia.quatedex.ui.call.CallContactsEditFragment
import java.lang.ref.WeakReference

/**
 * The watch service's answer to a request a screen sent (kind 16: the favourite contacts were sent,
 * SET_CONTACTS_RESULT). It ends the editor's progress and reads the contacts again; the screen is
 * held only weakly.
 */
class AuthResultReceiver(@JvmField val kind: Int) : BroadcastReceiver() {
    @JvmField
    var fragmentRef: WeakReference<*>? = null

    override fun onReceive(context: Context, intent: Intent) {
        val fragment = fragmentRef?.get() as? CallContactsEditFragment ?: return
        if (fragment.view == null) {
            return
        }
        AnimUtils.cancelRequest(fragment, fragment.mLastModify)
        fragment.reloadContacts()
    }
}
