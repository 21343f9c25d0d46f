package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import anim.AnimUtils
import app.keyset.SnackbarFactory
import hu.selronia.quatedex.ui.call.CallContactsEditFragment
import java.lang.ref.WeakReference

/**
 * The watch service's answer to a request a screen sent (kind 16: the favourite contacts were sent,
 * SET_CONTACTS_RESULT with its true or false outcome). It ends the editor's progress; on success the
 * editor closes (onSaved), on failure it says so (text 0x7f140385,
 * as the billing dispatcher's contacts branch does). The screen is held only weakly.
 */
class AuthResultReceiver(@JvmField val kind: Int) : BroadcastReceiver() {
    @JvmField
    var fragmentRef: WeakReference<*>? = null

    override fun onReceive(context: Context, intent: Intent) {
        val fragment = fragmentRef?.get() as? CallContactsEditFragment ?: return
        val view = fragment.view ?: return
        AnimUtils.cancelRequest(fragment, fragment.mLastModify)
        if (intent.getBooleanExtra("com.example.quatedex.extra.SET_CONTACTS_RESULT", false)) {
            fragment.onSaved()
        } else {
            SnackbarFactory.make(view, 2132018053, 0).show()
        }
    }
}
