/*
 * Dialog button listener that cancels the dialog, so its onCancel path runs.
 */
package app.ads;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
