package contracts

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The favourite contacts editor's activity results. Kind 1 picks a phone contact (the result is its
 * data uri, null when nothing was picked); any other kind (4) asks for the contacts permission (the
 * result is whether it was granted).
 */
class ResultContract(@JvmField val kind: Int) : ActivityResultContract<Any?, Any?>() {

    override fun createIntent(context: Context, input: Any?): Intent =
        if (kind == 1) {
            Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        } else {
            Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
                .putExtra(
                    ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS,
                    arrayOf(Manifest.permission.READ_CONTACTS)
                )
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        if (kind == 1) {
            if (resultCode == Activity.RESULT_OK) intent?.data as Uri? else null
        } else {
            resultCode == Activity.RESULT_OK && intent
                ?.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)
                ?.firstOrNull() == PackageManager.PERMISSION_GRANTED
        }
}
