/*
 * A dialog button listener whose buttonId picks one of three private handlers: 0, 1, or any other
 * value. All three handlers have empty bodies, so a click performs no action of its own here.
 */
package app.ui2;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public final int buttonId;

    public NoOpDialogListener(int buttonId) {
        this.buttonId = buttonId;
    }

    private final void onCancelClick(DialogInterface dialog, int which) {
    }

    private final void onNeutralClick(DialogInterface dialog, int which) {
    }

    private final void onNegativeClick(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.buttonId) {
            case 0:
                this.onCancelClick(dialog, which);
                break;

            case 1:
                this.onNeutralClick(dialog, which);
                break;

            default:
                this.onNegativeClick(dialog, which);
        }

    }
}
