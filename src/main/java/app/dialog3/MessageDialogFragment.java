/*
 * Shows a message in an alert with an icon, the standard alert title, OK and Cancel, and reports
 * the outcome to the target fragment when dismissed. Cancel, or a back press, marks the fragment
 * cancelled through onCancel before dismissal. onDismiss then sends result code -1 (OK) or 0
 * (cancelled), with the request code from the arguments and the ARGUMENT_UNIQUE_ID entry echoed
 * back.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.coM1_2;

import app.dialog.RoundedCornerDialog;

import resources.DrawableResolver;

public final class MessageDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    public int requestCode;
    /**
     * Set by onCancel and read by onDismiss, which runs after it, to choose the result code.
     */
    public boolean cancelled = false;

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.cancelled = true;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -2 is DialogInterface.BUTTON_NEGATIVE; cancelling rather than just dismissing routes
        // Cancel through onCancel, so it reports like a back press, while OK is left to the
        // alert's own dismissal.
        if (which == -2) {
            dialog.cancel();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // Without arguments requestCode keeps its default of 0.
        if (getArguments() != null) {
            this.requestCode = getArguments().getInt("com.example.app.action.REQUEST_CODE");
        }
        RoundedCornerDialog builder = new RoundedCornerDialog(getContext(), 0);
        Drawable icon = DrawableResolver.resolve(getContext(), 2131231277);
        // The icon, the alert title text and the message from ARGUMENT_TEXT go straight into the
        // builder's params as finally_, super_ and while_.
        coM1_2 params = (coM1_2) builder.params;
        params.finally_ = icon;
        params.super_ = params.throws_.getText(android.R.string.dialog_alert_title);
        params.while_ = getArguments().getCharSequence("com.example.app.extra.ARGUMENT_TEXT");
        builder.setNegativeButton(android.R.string.cancel, this);
        builder.setPositiveButton(android.R.string.ok, this);
        Dialog alertDialog = builder.create();
        // Outside touches are ignored, but back still cancels and so is reported as cancelled.
        alertDialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        return alertDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Torn down with its screen (a rotation): the message comes back unanswered.
        if (isStateSaved()) return;
        Intent intent = new Intent();
        // The ID is passed back unchanged so the target can tell which message was answered.
        intent.putExtra("com.example.app.extra.ARGUMENT_UNIQUE_ID", getArguments().getSerializable("com.example.app.extra.ARGUMENT_UNIQUE_ID"));
        // -1 and 0 equal Activity.RESULT_OK and RESULT_CANCELED.
        if (!this.cancelled) {
            getTargetFragment().onActivityResult(this.requestCode, -1, intent);
        } else {
            getTargetFragment().onActivityResult(this.requestCode, 0, intent);
        }
    }
}
