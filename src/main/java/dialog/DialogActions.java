package dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * What a permission dialog's confirm button does.
 */
public final class DialogActions {

    private DialogActions() {
    }

    /**
     * Opens this app's page in the system settings, where a permission the app asks for (such as
     * location all the time) is granted. Nothing happens when no activity shows that page.
     */
    public static void perform(Context context) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
